/*
 * Gathers shared constants in an interface so that any implementing class can use them
 * unqualified. It holds identifiers ID_0 to ID_189 whose value equals their suffix, a few limits
 * and defaults, border part names with matching border indexes, and border counts for boxes,
 * tables and cells. Interface fields are implicitly public, static and final, so each int here is
 * a compile-time constant.
 */
package com.tf.writefilter.xmlmodel.wordml;

public interface WordConstants2 {

	/*
	 * Sequential identifiers
	 */
	int ID_0 = 0;
	/**
	 * Because each ID_n equals n, stepping from one identifier to the next is plain addition, for
	 * example ID_16 + 1 == ID_17.
	 */
	int ID_1 = 1;
	int ID_2 = 2;
	int ID_3 = 3;
	int ID_4 = 4;
	int ID_5 = 5;
	int ID_6 = 6;
	int ID_7 = 7;
	int ID_8 = 8;
	int ID_9 = 9;
	int ID_10 = 10;
	int ID_11 = 11;
	int ID_12 = 12;
	int ID_13 = 13;
	int ID_14 = 14;
	int ID_15 = 15;
	int ID_16 = 16;
	int ID_17 = 17;
	int ID_18 = 18;
	int ID_19 = 19;
	int ID_20 = 20;
	int ID_21 = 21;
	int ID_22 = 22;
	int ID_23 = 23;
	int ID_24 = 24;
	int ID_25 = 25;
	int ID_26 = 26;
	int ID_27 = 27;
	int ID_28 = 28;
	int ID_29 = 29;
	int ID_30 = 30;
	int ID_31 = 31;
	int ID_32 = 32;
	int ID_33 = 33;
	int ID_34 = 34;
	int ID_35 = 35;
	int ID_36 = 36;
	int ID_37 = 37;
	int ID_38 = 38;
	int ID_39 = 39;
	int ID_40 = 40;
	int ID_41 = 41;
	int ID_42 = 42;
	int ID_43 = 43;
	int ID_44 = 44;
	int ID_45 = 45;
	int ID_46 = 46;
	int ID_47 = 47;
	int ID_48 = 48;
	int ID_49 = 49;
	int ID_50 = 50;
	int ID_51 = 51;
	int ID_52 = 52;
	int ID_53 = 53;
	int ID_54 = 54;
	int ID_55 = 55;
	int ID_56 = 56;
	int ID_57 = 57;
	int ID_58 = 58;
	int ID_59 = 59;
	int ID_60 = 60;
	int ID_61 = 61;
	int ID_62 = 62;
	int ID_63 = 63;
	int ID_64 = 64;
	int ID_65 = 65;
	int ID_66 = 66;
	int ID_67 = 67;
	int ID_68 = 68;
	int ID_69 = 69;
	int ID_70 = 70;
	int ID_71 = 71;
	int ID_72 = 72;
	int ID_73 = 73;
	int ID_74 = 74;
	int ID_75 = 75;
	int ID_76 = 76;
	int ID_77 = 77;
	int ID_78 = 78;
	int ID_79 = 79;
	int ID_80 = 80;
	int ID_81 = 81;
	int ID_82 = 82;
	int ID_83 = 83;
	int ID_84 = 84;
	int ID_85 = 85;
	int ID_86 = 86;
	int ID_87 = 87;
	int ID_88 = 88;
	int ID_89 = 89;
	int ID_90 = 90;
	int ID_91 = 91;
	int ID_92 = 92;
	int ID_93 = 93;
	int ID_94 = 94;
	int ID_95 = 95;
	int ID_96 = 96;
	int ID_97 = 97;
	int ID_98 = 98;
	int ID_99 = 99;
	int ID_100 = 100;
	int ID_101 = 101;
	int ID_102 = 102;
	int ID_103 = 103;
	int ID_104 = 104;
	int ID_105 = 105;
	int ID_106 = 106;
	int ID_107 = 107;
	int ID_108 = 108;
	int ID_109 = 109;
	int ID_110 = 110;
	int ID_111 = 111;
	int ID_112 = 112;
	int ID_113 = 113;
	int ID_114 = 114;
	int ID_115 = 115;
	int ID_116 = 116;
	int ID_117 = 117;
	int ID_118 = 118;
	int ID_119 = 119;
	int ID_120 = 120;
	int ID_121 = 121;
	int ID_122 = 122;
	int ID_123 = 123;
	int ID_124 = 124;
	int ID_125 = 125;
	int ID_126 = 126;
	int ID_127 = 127;
	int ID_128 = 128;
	int ID_129 = 129;
	int ID_130 = 130;
	int ID_131 = 131;
	int ID_132 = 132;
	int ID_133 = 133;
	int ID_134 = 134;
	int ID_135 = 135;
	int ID_136 = 136;
	int ID_137 = 137;
	int ID_138 = 138;
	int ID_139 = 139;
	int ID_140 = 140;
	int ID_141 = 141;
	int ID_142 = 142;
	int ID_143 = 143;
	int ID_144 = 144;
	int ID_145 = 145;
	int ID_146 = 146;
	int ID_147 = 147;
	int ID_148 = 148;
	int ID_149 = 149;
	int ID_150 = 150;
	int ID_151 = 151;
	int ID_152 = 152;
	int ID_153 = 153;
	int ID_154 = 154;
	int ID_155 = 155;
	int ID_156 = 156;
	int ID_157 = 157;
	int ID_158 = 158;
	int ID_159 = 159;
	int ID_160 = 160;
	int ID_161 = 161;
	int ID_162 = 162;
	int ID_163 = 163;
	int ID_164 = 164;
	int ID_165 = 165;
	int ID_166 = 166;
	int ID_167 = 167;
	int ID_168 = 168;
	int ID_169 = 169;
	int ID_170 = 170;
	int ID_171 = 171;
	int ID_172 = 172;
	int ID_173 = 173;
	int ID_174 = 174;
	int ID_175 = 175;
	int ID_176 = 176;
	int ID_177 = 177;
	int ID_178 = 178;
	int ID_179 = 179;
	int ID_180 = 180;
	int ID_181 = 181;
	int ID_182 = 182;
	int ID_183 = 183;
	int ID_184 = 184;
	int ID_185 = 185;
	int ID_186 = 186;
	int ID_187 = 187;
	int ID_188 = 188;
	int ID_189 = 189;

	 int MAX_VALUE = 66535;

	 int DEFAULT_COUNT = 24;

	 /**
	  * Only the array reference is final: any code can still change its seven entries, and every
	  * user of the interface sees the change. The values are those of ID_0 through ID_5 plus
	  * ID_17.
	  */
	 int[] BASIC_IDS = 
 		{
		 	0,
		 	1,
		 	2,
		 	3,
		 	4,
		 	5,
		 	17
		};

	 /**
	  * ID_LIMIT is 191, two above the highest identifier, ID_189.
	  */
	 int ID_LIMIT = 191;

	/*
	 * Border part names
	 */
	 String TOP = "top";
	 /**
	  * The first eight names line up in the same order with the BORDER_* indexes below, from TOP
	  * at 0 to TR2BL at 7; BETWEEN, BAR and BORDER have no index constant here.
	  */
	 String BOTTOM = "bottom";
	 String LEFT = "left";
	 String RIGHT = "right";
	 String INSIDE_H = "insideH";
	 String INSIDE_V = "insideV";
	 String TL2BR = "tl2br";
	 String TR2BL = "tr2bl";
	 String BETWEEN = "between";
	 String BAR = "bar";
	 String BORDER = "bdr";

	/*
	 * Border part indexes
	 */
	 int BORDER_TOP = 0;
	 int BORDER_BOTTOM = 1;
	 int BORDER_LEFT = 2;
	 int BORDER_RIGHT = 3;
	 int BORDER_INSIDE_H = 4;
	 int BORDER_INSIDE_V = 5;
	 int BORDER_TL2BR = 6;
	 int BORDER_TR2BL = 7;

	/*
	 * Border part counts
	 */
	 int BOX_BORDER_COUNT = 4;
	 /**
	  * Read as counts of indexes from 0, BOX_BORDER_COUNT 4 spans top, bottom, left and right.
	  * TABLE_BORDER_COUNT 6 adds insideH and insideV, and CELL_BORDER_COUNT 8 adds the two
	  * diagonals, tl2br and tr2bl.
	  */
	 int TABLE_BORDER_COUNT = 6;
	 int CELL_BORDER_COUNT = 8;

	 int DEFAULT_SIZE = 4;
	 int DEFAULT_TYPE = 1;
	 int DEFAULT_STYLE = 1;
	 int DEFAULT_WIDTH = 4;
}
