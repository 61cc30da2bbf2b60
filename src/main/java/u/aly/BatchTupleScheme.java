/*
 * Reads and writes a Batch in the compact tuple form, which has no field ids or type codes.
 * details comes first, as a count followed by key and Detail pairs. Then a two-bit set tells
 * whether points (bit 0) and label (bit 1) follow, and the present fields come after it in bit
 * order. Reader and writer must keep exactly this order, since nothing in the stream marks where
 * one field ends.
 */
package u.aly;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

final class BatchTupleScheme extends TupleScheme {

  private BatchTupleScheme() {}

  // The marker argument only makes this constructor visible within the package.
  BatchTupleScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Batch batch = (Batch) struct;
    // The cast assumes the caller passed a BinaryProtocol; any other Protocol fails here with
    // ClassCastException.
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    MapHeader mapHeader = new MapHeader((byte) 11,
        (byte) 12, tproto.readI32());
    batch.details = new HashMap<String, Detail>(2 * mapHeader.size);
    for (int i = 0; i < mapHeader.size; ++i) {
      String key;
      Detail value;
      key = tproto.readString();
      value = new Detail();
      value.read(tproto);
      batch.details.put(key, value);
    }

    batch.setDetailsIsSet(true);
    // For example, a batch with points but no label carries only bit 0, so the reader takes the
    // list and stops.
    BitSet incoming = tproto.readBitSet(2);
    if (incoming.get(0)) {
      ListHeader listHeader = new ListHeader((byte) 12,
          tproto.readI32());
      batch.points = new ArrayList<Point>(listHeader.size);
      for (int i = 0; i < listHeader.size; ++i) {
        Point element;
        element = new Point();
        element.read(tproto);
        batch.points.add(element);
      }

      batch.setPointsIsSet(true);
    }
    if (incoming.get(1)) {
      batch.label = tproto.readString();
      batch.setLabelIsSet(true);
    }
  }

  @Override
  public final void write(Protocol protocol, Struct struct) throws ProtocolException {
    Batch batch = (Batch) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    tproto.write(batch.details.size());

    {
      for (Map.Entry<String, Detail> entry : batch.details.entrySet()) {
        tproto.write(entry.getKey());
        entry.getValue().write(tproto);
      }

    }
    BitSet optionals = new BitSet();
    if (batch.isSetPoints()) {
      optionals.set(0);
    }
    if (batch.isSetLabel()) {
      optionals.set(1);
    }
    tproto.write(optionals, 2);
    if (batch.isSetPoints()) {
      tproto.write(batch.points.size());

      {
        for (Point element : batch.points) {
          element.write(tproto);
        }

      }
    }
    if (batch.isSetLabel()) {
      tproto.write(batch.label);
    }
  }

}
