/*
 * Reads and writes a Point in the tuple form. key, value and ts are always present in that order,
 * followed by a one-bit set whose bit 0 says whether tag follows. The reader marks each required
 * field set as it reads it and never checks them again, so writer and reader must agree on the
 * order exactly.
 */
package u.aly;

import java.util.BitSet;

final class PointTupleScheme extends TupleScheme {

  private PointTupleScheme() {}

  // The marker argument only makes this constructor visible within the package.
  PointTupleScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Point point = (Point) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    point.key = tproto.readString();
    point.setKeyIsSet(true);
    point.value = tproto.readString();
    point.setValueIsSet(true);
    point.ts = tproto.readI64();
    point.setTsIsSet(true);
    BitSet incoming = tproto.readBitSet(1);
    if (incoming.get(0)) {
      point.tag = tproto.readString();
      point.setTagIsSet(true);
    }
  }

  @Override
  public final void write(Protocol protocol, Struct struct) {
    Point point = (Point) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    tproto.write(point.key);
    tproto.write(point.value);
    tproto.write(point.ts);
    BitSet optionals = new BitSet();
    if (point.isSetTag()) {
      optionals.set(0);
    }
    tproto.write(optionals, 1);
    if (point.isSetTag()) {
      tproto.write(point.tag);
    }
  }

}
