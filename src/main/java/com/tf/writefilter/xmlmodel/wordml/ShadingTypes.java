/*
 * Holds the constants for shading: the pattern names, two name pieces, and integer shading values.
 * As interface fields, all of them are implicitly public, static and final.
 */
package com.tf.writefilter.xmlmodel.wordml;

/**
 * Shading pattern names and shading values used by the w:shd attribute.
 */
public interface ShadingTypes
{
	/**
	 * Fourteen names, at indexes 0 to 13, from solid to nil.
	 */
	String[] PATTERN_NAMES = {
		"solid",
		"horz-stripe",
		"vert-stripe",
		"reverse-diag-stripe",
		"diag-stripe",
		"horz-cross",
		"diag-cross",
		"thin-horz-stripe",
		"thin-vert-stripe",
		"thin-reverse-diag-stripe",
		"thin-diag-stripe",
		"thin-horz-cross",
		"thin-diag-cross",
		"nil"
	};
	String CLEAR_NAME = "clear";
	String PCT_PREFIX = "pct-";

	/**
	 * Each of these constants equals the number in its own name, from 0 to 100.
	 */
	int SHADING_0 = 0;
	int SHADING_5 = 5;
	int SHADING_10 = 10;
	int SHADING_12 = 12;
	int SHADING_15 = 15;
	int SHADING_20 = 20;
	int SHADING_25 = 25;
	int SHADING_30 = 30;
	int SHADING_35 = 35;
	int SHADING_37 = 37;
	int SHADING_40 = 40;
	int SHADING_45 = 45;
	int SHADING_50 = 50;
	int SHADING_55 = 55;
	int SHADING_60 = 60;
	int SHADING_62 = 62;
	int SHADING_65 = 65;
	int SHADING_70 = 70;
	int SHADING_75 = 75;
	int SHADING_80 = 80;
	int SHADING_85 = 85;
	int SHADING_87 = 87;
	int SHADING_90 = 90;
	int SHADING_95 = 95;
	int SHADING_100 = 100;

	/**
	 * Thirteen more values continue the numbering from 101 to 113, and again each equals the
	 * number in its name.
	 */
	int SHADING_101 = 101;
	int SHADING_102 = 102;
	int SHADING_103 = 103;
	int SHADING_104 = 104;
	int SHADING_105 = 105;
	int SHADING_106 = 106;
	int SHADING_107 = 107;
	int SHADING_108 = 108;
	int SHADING_109 = 109;
	int SHADING_110 = 110;
	int SHADING_111 = 111;
	int SHADING_112 = 112;
	int SHADING_113 = 113;
}
