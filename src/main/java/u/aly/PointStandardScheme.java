/*
 * Reads and writes a Point as tagged fields: key (id 1), tag (id 2) and value (id 3) as strings,
 * and ts (id 4) as a 64-bit integer, ended by a type-0 stop header. read skips unknown ids and
 * mismatched types, and once the struct ends it requires that ts was set before validating. write
 * emits key and value when they are non-null, tag only when it is both non-null and flagged as
 * set, and ts every time.
 */
package u.aly;

final class PointStandardScheme extends StandardScheme {

  private PointStandardScheme() {}

  // The marker argument only makes this constructor visible within the package.
  PointStandardScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Point point = (Point) struct;
    protocol.readStructBegin();
    do {
      FieldHeader field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1:
          // Type 11 is the string code. Ids 1 to 3 all expect it, so a field that arrives with
          // another code is skipped, not coerced.
          if (field.type == 11) {
            point.key = protocol.readString();
            point.setKeyIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 11) {
            point.tag = protocol.readString();
            point.setTagIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 11) {
            point.value = protocol.readString();
            point.setValueIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 4:
          if (field.type == 10) {
            point.ts = protocol.readI64();
            point.setTsIsSet(true);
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
      // ts is a primitive, so its set flag is the only sign it arrived; the string fields are not
      // checked at this step.
      if (!point.isSetTs()) {
        throw new ProtocolException(
            (new StringBuilder()).append("Required field 'ts' was not found in serialized data! Struct: ").append(
                toString()).toString());
      }
      else {
        point.validate();
        return;
      }
    }

    @Override
    public final void write(Protocol protocol, Struct struct) throws ProtocolException {
      Point point = (Point) struct;
      point.validate();
      FieldDesc STRUCT_DESC = Point.STRUCT_DESC;
      protocol.writeStructBegin();
      if (point.key != null) {
        protocol.writeFieldBegin(Point.A_FIELD_DESC);
        protocol.write(point.key);
      }
      if (point.tag != null && point.isSetTag()) {
        protocol.writeFieldBegin(Point.B_FIELD_DESC);
        protocol.write(point.tag);
      }
      if (point.value != null) {
        protocol.writeFieldBegin(Point.C_FIELD_DESC);
        protocol.write(point.value);
      }
      protocol.writeFieldBegin(Point.D_FIELD_DESC);
      protocol.write(point.ts);
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

}
