/*
 * Reads and writes a Sample as tagged fields: label (id 1, string), ts (id 2, 64-bit integer) and
 * value (id 3, string), ended by a type-0 stop header. read skips fields whose id is unknown or
 * whose type code does not match, then requires ts before validating. write puts out label only
 * when it is non-null and flagged set, value when it is non-null, and ts always.
 */
package u.aly;

final class SampleStandardScheme extends StandardScheme {

  private SampleStandardScheme() {}

  // The marker argument only makes this constructor visible within the package.
  SampleStandardScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Sample sample = (Sample) struct;
    protocol.readStructBegin();
    do {
      FieldHeader field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1:
          // Ids 1 and 3 both expect type 11 and ts expects type 10, so a field whose code does not
          // match its id is skipped, not misread.
          if (field.type == 11) {
            sample.label = protocol.readString();
            sample.setLabelIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 10) {
            sample.ts = protocol.readI64();
            sample.setTsIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 11) {
            sample.value = protocol.readString();
            sample.setValueIsSet(true);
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
      // ts has no null state, so the set flag is the only evidence it was read.
      if (!sample.isSetTs()) {
        throw new ProtocolException(
            (new StringBuilder()).append("Required field 'ts' was not found in serialized data! Struct: ").append(
                toString()).toString());
      }
    sample.validate();
  }

    @Override
    public final void write(Protocol protocol, Struct struct) throws ProtocolException {
      Sample sample = (Sample) struct;
      sample.validate();
      FieldDesc STRUCT_DESC = Sample.STRUCT_DESC;
      protocol.writeStructBegin();
      if (sample.label != null && sample.isSetLabel()) {
        protocol.writeFieldBegin(Sample.A_FIELD_DESC);
        protocol.write(sample.label);
      }
      protocol.writeFieldBegin(Sample.B_FIELD_DESC);
      protocol.write(sample.ts);
      if (sample.value != null) {
        protocol.writeFieldBegin(Sample.C_FIELD_DESC);
        protocol.write(sample.value);
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

}
