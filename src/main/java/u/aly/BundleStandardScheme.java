/*
 * Reads and writes a Bundle as tagged fields: samples (id 1, a map of string keys to Sample
 * structs), version (id 2, a 32-bit int) and name (id 3, a string), ended by a type-0 stop header.
 * read fills whatever fields arrive and skips unknown ids and mismatched types. It then insists
 * that version was seen before it calls validate. write always emits version but emits samples and
 * name only when they are non-null.
 */
package u.aly;

import java.util.HashMap;
import java.util.Map;

final class BundleStandardScheme extends StandardScheme {

  private BundleStandardScheme() {}

  // The marker argument only makes this constructor visible within the package.
  BundleStandardScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Bundle bundle = (Bundle) struct;
    protocol.readStructBegin();
    do {
      FieldHeader field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1:
          // Type 13 is the map code; the map header that follows gives the entry count used to
          // size and fill the map.
          if (field.type == 13) {
            MapHeader mapHeader = protocol.readMapBegin();
            bundle.samples = new HashMap<String, Sample>(2 * mapHeader.size);
            for (int i = 0; i < mapHeader.size; ++i) {
              String key;
              Sample value;
              key = protocol.readString();
              value = new Sample();
              value.read(protocol);
              bundle.samples.put(key, value);
            }

            bundle.setSamplesIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          // Type 8 is the 32-bit integer code, matching readI32.
          if (field.type == 8) {
            bundle.version = protocol.readI32();
            bundle.setVersionIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 11) {
            bundle.name = protocol.readString();
            bundle.setNameIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        default:
          ProtocolUtil.skip(protocol, field.type);
      }
    } while (true);
      protocol.readStructEnd();
      // version is a primitive, so only its set flag, not a null check, tells whether the stream
      // held it. A stream without field 2 fails here even if every other field was read.
      if (!bundle.isSetVersion()) {
        throw new ProtocolException(
            (new StringBuilder()).append("Required field 'version' was not found in serialized data! Struct: ").append(
                toString()).toString());
      }
    bundle.validate();
  }

    @Override
    public final void write(Protocol protocol, Struct struct) throws ProtocolException {
      Bundle bundle = (Bundle) struct;
      bundle.validate();
      FieldDesc STRUCT_DESC = Bundle.STRUCT_DESC;
      protocol.writeStructBegin();
      if (bundle.samples != null) {
        protocol.writeFieldBegin(Bundle.A_FIELD_DESC);
        protocol.write(new MapHeader(
            (byte) 11,
            (byte) 12,
            bundle.samples.size()));
        for (Map.Entry<String, Sample> entry : bundle.samples.entrySet()) {
          protocol.write(entry.getKey());
          entry.getValue().write(protocol);
        }

      }
      // version is required and goes out on every write, with no set check.
      protocol.writeFieldBegin(Bundle.B_FIELD_DESC);
      protocol.write(bundle.version);
      if (bundle.name != null) {
        protocol.writeFieldBegin(Bundle.C_FIELD_DESC);
        protocol.write(bundle.name);
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

}
