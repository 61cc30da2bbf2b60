/*
 * Reads and writes a Session in the tuple form. id is always written first, then a three-bit set
 * with bit 0 for traces, bit 1 for metas and bit 2 for extras. Each flagged list follows as a
 * count and then its elements. The writer decides each bit from the set flags alone, and the
 * reader rebuilds only the lists whose bits arrive, so an unflagged list keeps whatever the
 * Session held before read.
 */
package u.aly;

import java.util.ArrayList;
import java.util.BitSet;

final class SessionTupleScheme extends TupleScheme {

  private SessionTupleScheme() {}

  // The marker argument only makes this constructor visible within the package.
  SessionTupleScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Session session = (Session) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    session.id = tproto.readString();
    session.setIdIsSet(true);
    // For example, bits 0 and 2 on means traces and extras follow and metas is skipped, so the
    // extras list is read right after the traces list ends.
    BitSet incoming = tproto.readBitSet(3);
    if (incoming.get(0)) {
      ListHeader listHeader = new ListHeader((byte) 12,
          tproto.readI32());
      session.traces = new ArrayList<Trace>(listHeader.size);
      for (int i = 0; i < listHeader.size; ++i) {
        Trace element;
        element = new Trace();
        element.read(tproto);
        session.traces.add(element);
      }

      session.setTracesIsSet(true);
    }
    if (incoming.get(1)) {
      ListHeader listHeader = new ListHeader((byte) 12,
          tproto.readI32());
      session.metas = new ArrayList<Meta>(listHeader.size);
      for (int i = 0; i < listHeader.size; ++i) {
        Meta element;
        element = new Meta();
        element.read(tproto);
        session.metas.add(element);
      }

      session.setMetasIsSet(true);
    }
    if (incoming.get(2)) {
      ListHeader listHeader = new ListHeader((byte) 12,
          tproto.readI32());
      session.extras = new ArrayList<Meta>(listHeader.size);
      for (int i = 0; i < listHeader.size; ++i) {
        Meta element;
        element = new Meta();
        element.read(tproto);
        session.extras.add(element);
      }

      session.setExtrasIsSet(true);
    }
  }

  @Override
  public final void write(Protocol protocol, Struct struct) throws ProtocolException {
    Session session = (Session) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    tproto.write(session.id);
    BitSet optionals = new BitSet();
    if (session.isSetTraces()) {
      optionals.set(0);
    }
    if (session.isSetMetas()) {
      optionals.set(1);
    }
    if (session.isSetExtras()) {
      optionals.set(2);
    }
    tproto.write(optionals, 3);
    if (session.isSetTraces()) {
      // The count written here must equal the number of elements the loop then writes, since the
      // reader relies on it to know where the next list starts.
      tproto.write(session.traces.size());

      {
        for (Trace element : session.traces) {
          element.write(tproto);
        }

      }
    }
    if (session.isSetMetas()) {
      tproto.write(session.metas.size());

      {
        for (Meta element : session.metas) {
          element.write(tproto);
        }

      }
    }
    if (session.isSetExtras()) {
      tproto.write(session.extras.size());

      {
        for (Meta element : session.extras) {
          element.write(tproto);
        }

      }
    }
  }

}
