/*
 * Reads and writes a Sample in the tuple form: ts and then value are always written with no ids,
 * followed by a one-bit set whose bit 0 says whether label follows. This order differs from the
 * field ids of the tagged form, where label is id 1, so both sides must keep the tuple layout as
 * it is.
 */
package u.aly;

import java.util.BitSet;

final class SampleTupleScheme extends TupleScheme {

    private SampleTupleScheme() {}

    // The marker argument only makes this constructor visible within the package.
    SampleTupleScheme(byte unused) {
      this();
    }

    @Override
    public final void read(Protocol protocol, Struct struct) throws SerializationException {
      Sample sample = (Sample) struct;
      BinaryProtocol tproto = (BinaryProtocol) protocol;
      sample.ts = tproto.readI64();
      sample.setTsIsSet(true);
      sample.value = tproto.readString();
      sample.setValueIsSet(true);
      BitSet incoming = tproto.readBitSet(1);
      if (incoming.get(0)) {
        sample.label = tproto.readString();
        sample.setLabelIsSet(true);
      }
    }

    @Override
    public final void write(Protocol protocol, Struct struct) {
      Sample sample = (Sample) struct;
      BinaryProtocol tproto = (BinaryProtocol) protocol;
      tproto.write(sample.ts);
      tproto.write(sample.value);
      BitSet optionals = new BitSet();
      if (sample.isSetLabel()) {
        optionals.set(0);
      }
      tproto.write(optionals, 1);
      if (sample.isSetLabel()) {
        tproto.write(sample.label);
      }
    }

}
