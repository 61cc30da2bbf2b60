package u.aly;

import java.util.HashMap;
import java.util.Map;

/**
 * Tuple encoding of Bundle with no presence bits: samples, version and name are always present, in
 * that order.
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
    BinaryProtocol tproto = (BinaryProtocol) protocol;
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
    bundle.version = tproto.readI32();
    bundle.setVersionIsSet(true);
    bundle.name = tproto.readString();
    bundle.setNameIsSet(true);
  }

  @Override
  public final void write(Protocol protocol, Struct struct) throws ProtocolException {
    Bundle bundle = (Bundle) struct;
    BinaryProtocol tproto = (BinaryProtocol) protocol;
    tproto.write(bundle.samples.size());

    {
      for (Map.Entry<String, Sample> entry : bundle.samples.entrySet()) {
        tproto.write(entry.getKey());
        entry.getValue().write(tproto);
      }

    }
    tproto.write(bundle.version);
    // Name has no presence flag, so every Bundle written this way carries a name.
    tproto.write(bundle.name);
  }

}
