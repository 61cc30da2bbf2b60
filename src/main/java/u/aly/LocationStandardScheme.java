/*
 * Reads and writes a Location, whose three fields lat (id 1, double), lng (id 2, double) and ts
 * (id 3, 64-bit integer) are all required. read collects tagged fields until the type-0 stop
 * header and skips unknown ids and wrong types. It then throws ProtocolException for the first
 * required field whose set flag is still false, checking lat, then lng, then ts. write emits all
 * three every time.
 */
package u.aly;

final class LocationStandardScheme extends StandardScheme {

  private LocationStandardScheme() {}

  // The marker argument only makes this constructor visible within the package.
  LocationStandardScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Location location = (Location) struct;
    protocol.readStructBegin();
    do {
      FieldHeader field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1:
          // Type 4 is the double code, read with readDouble; id 2 expects the same code.
          if (field.type == 4) {
            location.lat = protocol.readDouble();
            location.setLatIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 4) {
            location.lng = protocol.readDouble();
            location.setLngIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          // Type 10 is the 64-bit integer code, matching readI64.
          if (field.type == 10) {
            location.ts = protocol.readI64();
            location.setTsIsSet(true);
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
      // Primitives carry no null, so the set flags are the only record of which fields arrived. A
      // stream holding only ts still fails on lat first.
      if (!location.isSetLat()) {
        throw new ProtocolException(
            (new StringBuilder()).append("Required field 'lat' was not found in serialized data! Struct: ").append(
                toString()).toString());
      }
      if (!location.isSetLng()) {
        throw new ProtocolException(
            (new StringBuilder()).append("Required field 'lng' was not found in serialized data! Struct: ").append(
                toString()).toString());
      }
      if (!location.isSetTs()) {
        throw new ProtocolException(
            (new StringBuilder()).append("Required field 'ts' was not found in serialized data! Struct: ").append(
                toString()).toString());
      }
    location.validate();
  }

    @Override
    public final void write(Protocol protocol, Struct struct) {
      Location location = (Location) struct;
      location.validate();
      FieldDesc STRUCT_DESC = Location.STRUCT_DESC;
      protocol.writeStructBegin();
      // No presence checks are made, since every field is required; the set flags are not
      // consulted here.
      protocol.writeFieldBegin(Location.LAT_FIELD_DESC);
      protocol.write(location.lat);
      protocol.writeFieldBegin(Location.LNG_FIELD_DESC);
      protocol.write(location.lng);
      protocol.writeFieldBegin(Location.TS_FIELD_DESC);
      protocol.write(location.ts);
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

}
