/*
 * Reads and writes a Meta in the tuple form. The required name, entries map and seq are written
 * one after another with no ids. A two-bit set then flags offset (bit 0) and level (bit 1), and
 * only the flagged values follow. Reader and writer must keep the same order and bit numbering,
 * since the stream holds no markers to realign on.
 */
package u.aly;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

final class MetaTupleScheme extends TupleScheme {

  private MetaTupleScheme() {}

  // The marker argument only makes this constructor visible within the package.
  MetaTupleScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Meta meta = (Meta) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    meta.name = tproto.readString();
    meta.setNameIsSet(true);
    MapHeader mapHeader = new MapHeader((byte) 11,
        (byte) 12, tproto.readI32());
    // The entry count comes straight from the stream, and 2 * count sizes the map so it fills
    // without resizing. A repeated key keeps the last Entry read.
    meta.entries = new HashMap<String, Entry>(2 * mapHeader.size);
    for (int i = 0; i < mapHeader.size; ++i) {
      String key;
      Entry value;
      key = tproto.readString();
      value = new Entry();
      value.read(tproto);
      meta.entries.put(key, value);
    }

    meta.setEntriesIsSet(true);
    meta.seq = tproto.readI64();
    meta.setSeqIsSet(true);
    // For example, with offset set and level unset, only bit 0 is on, so one 64-bit value follows
    // and reading ends.
    BitSet incoming = tproto.readBitSet(2);
    if (incoming.get(0)) {
      meta.offset = tproto.readI64();
      meta.setOffsetIsSet(true);
    }
    if (incoming.get(1)) {
      meta.level = tproto.readI32();
      meta.setLevelIsSet(true);
    }
  }

  @Override
  public final void write(Protocol protocol, Struct struct) throws ProtocolException {
    Meta meta = (Meta) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    tproto.write(meta.name);
    tproto.write(meta.entries.size());

    {
      for (Map.Entry<String, Entry> entry : meta.entries.entrySet()) {
        tproto.write(entry.getKey());
        entry.getValue().write(tproto);
      }

    }
    tproto.write(meta.seq);
    BitSet optionals = new BitSet();
    if (meta.isSetOffset()) {
      optionals.set(0);
    }
    if (meta.isSetLevel()) {
      optionals.set(1);
    }
    tproto.write(optionals, 2);
    if (meta.isSetOffset()) {
      tproto.write(meta.offset);
    }
    if (meta.isSetLevel()) {
      tproto.write(meta.level);
    }
  }

}
