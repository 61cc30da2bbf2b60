/*
 * Reads and writes a Batch as tagged fields, where each field carries an id and a type code and a
 * type-0 header ends the struct. read loops over the field headers and fills details (id 1, a map
 * of string keys to Detail structs), points (id 2, a list of Point) and label (id 3). It skips
 * anything with an unknown id or an unexpected type. write emits the present fields in id order
 * and then the stop marker. Nested Detail and Point values read and write themselves on the same
 * protocol, so their bytes sit inline between keys or list items.
 */
package u.aly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class BatchStandardScheme extends StandardScheme {

  private BatchStandardScheme() {}

  // The marker argument only makes this constructor visible within the package.
  BatchStandardScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Batch batch = (Batch) struct;
    protocol.readStructBegin();
    do {
      FieldHeader field = protocol.readFieldBegin();
      // Type 0 is the stop marker that write puts down with writeFieldStop, and it ends the loop.
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1:
          // A field with the right id but a different type code is skipped rather than read, so
          // the rest of the stream stays aligned.
          if (field.type == 13) {
            MapHeader mapHeader = protocol.readMapBegin();
            // A capacity of 2 * size keeps the map from resizing while it fills: for 6 entries it
            // asks for 12, which HashMap rounds up to 16 buckets that hold 12 entries at its
            // default load factor. A repeated key overwrites the earlier one, so the map can end
            // up smaller than the header count.
            batch.details = new HashMap<String, Detail>(2 * mapHeader.size);
            for (int i = 0; i < mapHeader.size; ++i) {
              String key;
              Detail value;
              key = protocol.readString();
              value = new Detail();
              value.read(protocol);
              batch.details.put(key, value);
            }

            batch.setDetailsIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 15) {
            ListHeader listHeader = protocol.readListBegin();
            batch.points = new ArrayList<Point>(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i) {
              Point element;
              element = new Point();
              element.read(protocol);
              batch.points.add(element);
            }

            batch.setPointsIsSet(true);
          }
          else {
            ProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 11) {
            batch.label = protocol.readString();
            batch.setLabelIsSet(true);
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
      batch.validate();
    }

    @Override
    public final void write(Protocol protocol, Struct struct) throws ProtocolException {
      Batch batch = (Batch) struct;
      batch.validate();
      FieldDesc STRUCT_DESC = Batch.STRUCT_DESC;
      protocol.writeStructBegin();
      if (batch.details != null) {
        protocol.writeFieldBegin(Batch.A_FIELD_DESC);
        protocol.write(new MapHeader(
            (byte) 11,
            (byte) 12,
            batch.details.size()));
        for (Map.Entry<String, Detail> entry : batch.details.entrySet()) {
          protocol.write(entry.getKey());
          entry.getValue().write(protocol);
        }

      }
      if (batch.points != null && batch.isSetPoints()) {
        protocol.writeFieldBegin(Batch.B_FIELD_DESC);
        protocol.write(new ListHeader(
            (byte) 12,
            batch.points.size()));
        for (Point element : batch.points) {
          element.write(protocol);
        }

      }
      if (batch.label != null && batch.isSetLabel()) {
        protocol.writeFieldBegin(Batch.C_FIELD_DESC);
        protocol.write(batch.label);
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }

}
