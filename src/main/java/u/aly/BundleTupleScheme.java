/*
 * Moves a Bundle through the tuple form, where fields follow each other with no ids or type codes.
 * read takes the version unconditionally and marks it set, then reads the presence bits and only
 * the fields they announce. write mirrors this step for step, so any change to one method must be
 * made to the other.
 */
package u.aly;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Tuple encoding of Bundle: the required version first, then two presence bits for samples and name.
 */
final class BundleTupleScheme extends TupleScheme {

  private BundleTupleScheme() {}

  // The marker argument only makes this constructor visible within the package.
  BundleTupleScheme(byte unused) {
    this();
  }

  @Override
  public final void read(Protocol protocol, Struct struct) throws SerializationException {
    Bundle bundle = (Bundle) struct;
    // A Protocol that is not a BinaryProtocol makes this cast throw ClassCastException.
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    bundle.version = tproto.readI32();
    bundle.setVersionIsSet(true);
    BitSet incoming = tproto.readBitSet(2);
    if (incoming.get(0)) {
      // The map header is built locally only to carry the count read from the stream; the key and
      // value type codes are not in the tuple bytes.
      MapHeader mapHeader = new MapHeader((byte) 11,
          (byte) 12, tproto.readI32());
      bundle.samples = new HashMap<String, Sample>(2 * mapHeader.size);
      for (int i = 0; i < mapHeader.size; ++i) {
        String key;
        Sample value;
        key = tproto.readString();
        value = new Sample();
        value.read(tproto);
        bundle.samples.put(key, value);
      }

      bundle.setSamplesIsSet(true);
    }
    if (incoming.get(1)) {
      bundle.name = tproto.readString();
      bundle.setNameIsSet(true);
    }
  }

  @Override
  public final void write(Protocol protocol, Struct struct) throws ProtocolException {
    Bundle bundle = (Bundle) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    tproto.write(bundle.version);
    BitSet optionals = new BitSet();
    if (bundle.isSetSamples()) {
      optionals.set(0);
    }
    if (bundle.isSetName()) {
      optionals.set(1);
    }
    // Bit 0 is samples and bit 1 is name, matching the read order.
    tproto.write(optionals, 2);
    if (bundle.isSetSamples()) {
      tproto.write(bundle.samples.size());

      {
        for (Map.Entry<String, Sample> entry : bundle.samples.entrySet()) {
          tproto.write(entry.getKey());
          entry.getValue().write(tproto);
        }

      }
    }
    if (bundle.isSetName()) {
      tproto.write(bundle.name);
    }
  }

}
