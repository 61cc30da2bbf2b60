/*
 * Reads and writes a Session as tagged fields: id (id 1, a string) and three lists of nested
 * structs, traces (id 2, Trace elements), metas (id 3) and extras (id 4, both Meta elements). read
 * loops over field headers until the type-0 stop. It rebuilds each list from its header count and
 * lets each element read itself from the same protocol. Unknown ids and wrong types are skipped.
 * read itself demands no field before validate. write emits each list only when it is non-null and
 * flagged set, with a struct element type and its size.
 */
package u.aly;

import java.util.ArrayList;

final class SessionStandardScheme extends StandardScheme {

  private SessionStandardScheme() {}

  // The marker argument only makes this constructor visible within the package.
  SessionStandardScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Session session = (Session) struct;
    protocol.readStructBegin();
    do {
      FieldHeader field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == 11) {
            session.id = protocol.readString();
            session.setIdIsSet(true);
          } else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          // Type 15 is the list code; its header gives the count that sizes and drives the loop,
          // and the same pattern repeats for metas and extras.
          if (field.type == 15) {
            ListHeader listHeader = protocol.readListBegin();
            // A negative count from the stream makes the ArrayList constructor throw
            // IllegalArgumentException. A count of zero leaves an empty list that is still marked
            // set.
            session.traces = new ArrayList<Trace>(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i) {
              Trace element;
              element = new Trace();
              element.read(protocol);
              session.traces.add(element);
            }

            session.setTracesIsSet(true);
          } else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 15) {
            ListHeader listHeader = protocol.readListBegin();
            session.metas = new ArrayList<Meta>(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i) {
              Meta element;
              element = new Meta();
              element.read(protocol);
              session.metas.add(element);
            }

            session.setMetasIsSet(true);
          } else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 4:
          if (field.type == 15) {
            ListHeader listHeader = protocol.readListBegin();
            // extras holds Meta elements just like metas; only the field id tells them apart.
            session.extras = new ArrayList<Meta>(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i) {
              Meta element;
              element = new Meta();
              element.read(protocol);
              session.extras.add(element);
            }

            session.setExtrasIsSet(true);
          } else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(protocol, field.type);
      }
    } while (true);
      protocol.readStructEnd();
      session.validate();
    }

    @Override
    public final void write(Protocol protocol, Struct struct) throws ProtocolException {
      Session session = (Session) struct;
      session.validate();
      FieldDesc STRUCT_DESC = Session.STRUCT_DESC;
      protocol.writeStructBegin();
      if (session.id != null) {
        protocol.writeFieldBegin(Session.A_FIELD_DESC);
        protocol.write(session.id);
      }
      if (session.traces != null && session.isSetTraces()) {
        protocol.writeFieldBegin(Session.B_FIELD_DESC);
        // Element type 12 is the struct code, matching the Trace and Meta elements that write
        // themselves below.
        protocol.write(new ListHeader(
            (byte) 12,
            session.traces.size()));
        for (Trace element : session.traces) {
          element.write(protocol);
        }

      }
      if (session.metas != null && session.isSetMetas()) {
        protocol.writeFieldBegin(Session.C_FIELD_DESC);
        protocol.write(new ListHeader(
            (byte) 12,
            session.metas.size()));
        for (Meta element : session.metas) {
          element.write(protocol);
        }

      }
      if (session.extras != null && session.isSetExtras()) {
        protocol.writeFieldBegin(Session.D_FIELD_DESC);
        protocol.write(new ListHeader(
            (byte) 12,
            session.extras.size()));
        for (Meta element : session.extras) {
          element.write(protocol);
        }

      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

}
