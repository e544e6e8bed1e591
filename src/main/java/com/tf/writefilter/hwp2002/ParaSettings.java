package com.tf.writefilter.hwp2002;

public class ParaSettings extends BaseRecord2 {
  public static DefaultShapeProvider defaultEntry = null;

  public static final int DEFAULT_ID = 162;

  static ControlDefinition defaultHolder = null;

    public HwpRecord getDefaultEntry() {
      return defaultEntry;
    }
    
    public static HwpControl create() {
      return new ParaSettings();
    }
    
    public static void initDefaults() {
      defaultEntry = new DefaultShapeProvider();
      
      defaultEntry.kind = '\u0003';
      defaultEntry.start = ObjectKinds.PARA_SETTINGS;
      defaultEntry.index = DEFAULT_ID;
      defaultEntry.parent = null;
      defaultEntry.flags = 150994944L;
      
      defaultHolder = new ControlDefinition(defaultEntry);      
    }

    public final static int FLAG_START = 16;
    public final static int FLAG_BITS = 16;

    public final boolean hasFlag() {
      return BitUtil.getBits(flags, FLAG_START, FLAG_BITS) != 0L;
    }
    
    public final void setFlag(long i) {
      flags = BitUtil.setBits(flags, FLAG_START, FLAG_BITS, (int)i);
    }

    public HwpRecord getInfo() {
        return getDefaultEntry();
    }
}
