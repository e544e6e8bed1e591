/*
 * Defines named byte offsets into the FIB of a Word binary document, plus two tables of labels for
 * the same run of entries. Apart from offset8 and stshfOrigAlias, the offset constants start at
 * stshfOrig, 0x009A (154), and each is 8 above the one before, so entry i sits at 154 + 8 * i.
 * FIELD_NAMES lists the constant names in that same order, so an index maps back to a label.
 * FC_NAMES follows the same offsets but labels several slots differently and runs one entry
 * longer. A class that implements the interface can use every constant and both arrays
 * unqualified.
 */
package com.tf.writefilter.doc.structure;

/**
 * Interface containing constants used in the FIB for MSWord documents.
 */
public interface FibConstants {

    /**
     * 0x009A is 154, the first slot and index 0 in both name tables. Any later constant's index in
     * FIELD_NAMES is (value - 154) / 8.
     */
    public static final int stshfOrig = 0x009A;
    /**
     * This is not an offset but the plain value 8, the step between neighbouring constants, e.g.
     * stshf - stshfOrig = 0x00A2 - 0x009A = 8. It has no entry in FIELD_NAMES, so it must be
     * skipped when counting constants against that table's indexes.
     */
    public static final int offset8 = 8;
    /**
     * It has the same value as stshfOrig, so a reverse lookup by value can land on either name.
     * FIELD_NAMES lists only stshfOrig, which keeps index 0 to a single label.
     */
    public static final int stshfOrigAlias = 0x009A;
    /**
     * 0x00A2 = 162 = 154 + 8, which is index 1.
     */
    public static final int stshf = 0x00A2;
    public static final int plcfFndRef = 0x00AA;
    public static final int plcfFndTxt = 0x00B2;
    public static final int plcfAndRef = 0x00BA;
    public static final int plcfAndTxt = 0x00C2;
    public static final int plcfSed = 0x00CA;
    public static final int plcfPad = 0x00D2;
    public static final int plcfPhe = 0x00DA;
    public static final int sttbfGlsy = 0x00E2;
    public static final int plcfGlsy = 0x00EA;
    public static final int plcfHdd = 0x00F2;
    /**
     * 0x00FA = 250, and (250 - 154) / 8 = 12. That matches FIELD_NAMES[12] and FC_NAMES[12],
     * PlcfBteChpx.
     */
    public static final int plcfBteChpx = 0x00FA;
    /**
     * 0x0102 = 258, and (258 - 154) / 8 = 13.
     */
    public static final int plcfBtePapx = 0x0102;
    public static final int plcfSea = 0x010A;
    public static final int SttbfFfn = 0x0112;
    public static final int plcfFldMom = 0x011A;
    public static final int plcfFldHdr = 0x0122;
    public static final int plcfFldFtn = 0x012A;
    public static final int plcfFldAtn = 0x0132;
    public static final int plcfFldMcr = 0x013A;
    public static final int sttbfBkmk = 0x0142;
    public static final int plcfBkf = 0x014A;
    public static final int plcfBkl = 0x0152;
    public static final int cmds = 0x015A;
    /**
     * At index 25 (0x0162 = 354), FIELD_NAMES says plcMcr but FC_NAMES says Unused1. The two
     * tables therefore give different labels for one slot. FC_NAMES also reuses Unused1 at index
     * 108, so its labels cannot serve as unique keys.
     */
    public static final int plcMcr = 0x0162;
    public static final int sttbfMcr = 0x016A;
    public static final int prDrvr = 0x0172;
    public static final int prEnvPort = 0x017A;
    public static final int prEnvLand = 0x0182;
    public static final int wss = 0x018A;
    /**
     * 0x0192 = 402, which is index 31. Both tables agree here (dop / Dop).
     */
    public static final int dop = 0x0192;
    public static final int sttbfAssoc = 0x019A;
    /**
     * 0x01A2 = 418, which is index 33, labelled clx and Clx.
     */
    public static final int clx = 0x01A2;
    public static final int plcfPgdFtn = 0x01AA;
    public static final int autosaveSource = 0x01B2;
    public static final int grpXstAtnOwners = 0x01BA;
    public static final int sttbfAtnBkmk = 0x01C2;
    /**
     * 0x01CA = 458, which is index 38, where FC_NAMES holds Unused2 instead.
     */
    public static final int plcDoaMom = 0x01CA;
    public static final int plcDoaHdr = 0x01D2;
    public static final int plcSpaMom = 0x01DA;
    public static final int plcSpaHdr = 0x01E2;
    public static final int plcfAtnBkf = 0x01EA;
    public static final int plcfAtnBkl = 0x01F2;
    public static final int pms = 0x01FA;
    public static final int formFldSttbf = 0x0202;
    public static final int plcfEndRef = 0x020A;
    public static final int plcfEndTxt = 0x0212;
    public static final int plcfFldEdn = 0x021A;
    /**
     * 0x0222 = 546, which is index 49, where FC_NAMES holds Unused4.
     */
    public static final int plcfPgdEdn = 0x0222;
    /**
     * 0x022A = 554, and (554 - 154) / 8 = 50. FC_NAMES[50] is DggInfo, so the labels agree again.
     */
    public static final int dggInfo = 0x022A;
    public static final int sttbfRMark = 0x0232;
    public static final int sttbfCaption = 0x023A;
    public static final int sttbfAutoCaption = 0x0242;
    public static final int plcfWkb = 0x024A;
    public static final int plcfSpl = 0x0252;
    public static final int plcfTxbxTxt = 0x025A;
    public static final int plcfFldTxbx = 0x0262;
    public static final int plcfHdrTxbxTxt = 0x026A;
    public static final int plcfFldHdrTxbx = 0x0272;
    public static final int stwUser = 0x027A;
    public static final int sttbTtmbd = 0x0282;
    /**
     * 0x028A = 650, which is index 62. FC_NAMES holds CookieData at this index, while FIELD_NAMES
     * holds unused.
     */
    public static final int unused = 0x028A;
    public static final int pgdMother = 0x0292;
    public static final int bkdMother = 0x029A;
    public static final int pgdFtn = 0x02A2;
    public static final int bkdFtn = 0x02AA;
    public static final int pgdEdn = 0x02B2;
    public static final int bkdEdn = 0x02BA;
    public static final int sttbfIntlFld = 0x02C2;
    public static final int RouteSlip = 0x02CA;
    public static final int sttbSavedBy = 0x02D2;
    public static final int sttbFnm = 0x02DA;
    public static final int plcfLst = 0x02E2;
    public static final int plcfLfo = 0x02EA;
    public static final int plcfTxbxBkd = 0x02F2;
    public static final int plcfTxbxHdrBkd = 0x02FA;
    /**
     * 0x0302 = 770, which is index 77, where FC_NAMES[77] is DocUndoWord9. The blank lines below
     * do not break the 8-byte step: rgbUse follows at 0x030A.
     */
    public static final int docUndo = 0x0302;

    /**
     * 0x030A = 778, which is index 78, the slot right after docUndo.
     */
    public static final int rgbUse = 0x030A;
    public static final int usp = 0x0312;

    public static final int uskf = 0x031A;
    public static final int plcUpcRgbUse = 0x0322;
    public static final int plcUpcUsp = 0x032A;
    public static final int sttbGlsyStyle = 0x0332;
    public static final int plgosl = 0x033A;
    public static final int plcOcx = 0x0342;

    /**
     * 0x034A = 842, which is index 86. The names match here (PlcfBteLvc), just after FC_NAMES[85]
     * Plcocx.
     */
    public static final int plcfBteLvc = 0x034A;
    /**
     * 0x0352 = 850, which is index 87, where FC_NAMES[87] is ModifiedLowHigh.
     */
    public static final int dwLowDateTime = 0x0352;
    public static final int plcfLvc = 0x035A;
    public static final int plcAsumy = 0x0362;
    public static final int plcfGram = 0x036A;
    public static final int sttbListNames = 0x0372;
    public static final int sttbfUssr = 0x037A;
    /**
     * From here on, the names carry a numeric suffix. 0x0382 is 898, which is index 93 = (898 -
     * 154) / 8. FC_NAMES[93] is PlcfTch, and from this point the two tables mostly use unrelated
     * labels.
     */
    public static final int extra1_898 = 0x0382;
    public static final int extra2_906 = 0x038A;
    public static final int extra3_914 = 0x0392;
    /**
     * 0x039A = 922, which is index 96, where FC_NAMES holds SttbRgtplc.
     */
    public static final int lvlTplc_922 = 0x039A;
    public static final int extra5_930 = 0x03A2;
    /**
     * 0x03AA is 938, which is index 98, 8 above extra5_930 at 930.
     */
    public static final int extra6_930 = 0x03AA;
    public static final int listStyleLink_946 = 0x03B2;
    public static final int extra8_954 = 0x03BA;
    public static final int extra9_962 = 0x03C2;
    public static final int extra10_970 = 0x03CA;
    public static final int extra11_978 = 0x03D2;
    public static final int extra12_986 = 0x03DA;
    public static final int extra13_994 = 0x03E2;
    public static final int extra14_1002 = 0x03EA;
    public static final int extra15_1010 = 0x03F2;
    public static final int extra16_1018 = 0x03FA;
    public static final int extra17_1026 = 0x0402;
    public static final int extra18_1034 = 0x040A;
    public static final int extra19_1042 = 0x0412;
    /**
     * 0x041A = 1050, which is index 112, where FC_NAMES[112] is AtrdExtra.
     */
    public static final int atnDttm_1050 = 0x041A;
    public static final int extra21_1058 = 0x0422;
    public static final int extra22_1066 = 0x042A;
    public static final int extra23_1074 = 0x0432;
    public static final int extra24_1082 = 0x043A;
    public static final int extra25_1090 = 0x0442;
    public static final int extra26_1098 = 0x044A;
    public static final int extra27_1106 = 0x0452;
    public static final int extra28_1114 = 0x045A;
    public static final int extra29_1122 = 0x0462;
    public static final int extra30_1130 = 0x046A;
    public static final int extra31_1138 = 0x0472;
    public static final int extra32_1146 = 0x047A;
    public static final int extra33_1154 = 0x0482;
    public static final int extra34_1162 = 0x048A;
    public static final int extra35_1170 = 0x0492;
    public static final int extra36_1178 = 0x049A;
    public static final int extra37_1186 = 0x04A2;
    public static final int extra38_1194 = 0x04AA;
    public static final int extra39_1202 = 0x04B2;
    public static final int extra40_1210 = 0x04BA;
    public static final int extra41_1218 = 0x04C2;
    public static final int extra42_1226 = 0x04CA;
    public static final int extra43_1234 = 0x04D2;
    public static final int extra44_1242 = 0x04DA;
    public static final int extra45_1250 = 0x04E2;
    public static final int extra46_1258 = 0x04EA;
    public static final int extra47_1266 = 0x04F2;
    public static final int extra48_1274 = 0x04FA;
    public static final int extra49_1282 = 0x0502;
    public static final int extra50_1290 = 0x050A;
    public static final int extra51_1298 = 0x0512;
    public static final int extra52_1306 = 0x051A;
    public static final int extra53_1314 = 0x0522;
    public static final int extra54_1322 = 0x052A;
    public static final int extra55_1330 = 0x0532;
    public static final int extra56_1338 = 0x053A;
    public static final int extra57_1346 = 0x0542;
    public static final int extra58_1354 = 0x054A;
    public static final int extra59_1362 = 0x0552;
    public static final int extra60_1370 = 0x055A;
    public static final int extra61_1378 = 0x0562;
    public static final int extra62_1386 = 0x056A;
    public static final int extra63_1394 = 0x0572;
    public static final int extra64_1402 = 0x057A;
    public static final int extra65_1410 = 0x0582;
    public static final int extra66_1418 = 0x058A;
    public static final int extra67_1426 = 0x0592;
    public static final int extra68_1434 = 0x059A;
    public static final int extra69_1442 = 0x05A2;
    /**
     * This is the last constant: 0x05AA = 1450, and (1450 - 154) / 8 = 162, the final FIELD_NAMES
     * entry, so that table holds 163 names. FC_NAMES runs one further, to Afd at index 163 (offset
     * 1458), and no constant here has that value.
     */
    public static final int extra70_1450 = 0x05AA;

    // names of the entries, in order starting at stshfOrig, 8 bytes apart
    public static final String [] FIELD_NAMES = {
        "stshfOrig",
        "stshf",
        "plcfFndRef",
        "plcfFndTxt",
        "plcfAndRef",
        "plcfAndTxt",
        "plcfSed",
        "plcfPad",
        "plcfPhe",
        "sttbfGlsy",
        "plcfGlsy",
        "plcfHdd",
        "plcfBteChpx",
        "plcfBtePapx",
        "plcfSea",
        "SttbfFfn",
        "plcfFldMom",
        "plcfFldHdr",
        "plcfFldFtn",
        "plcfFldAtn",
        "plcfFldMcr",
        "sttbfBkmk",
        "plcfBkf",
        "plcfBkl",
        "cmds",
        "plcMcr",
        "sttbfMcr",
        "prDrvr",
        "prEnvPort",
        "prEnvLand",
        "wss",
        "dop",
        "sttbfAssoc",
        "clx",
        "plcfPgdFtn",
        "autosaveSource",
        "grpXstAtnOwners",
        "sttbfAtnBkmk",
        "plcDoaMom",
        "plcDoaHdr",
        "plcSpaMom",
        "plcSpaHdr",
        "plcfAtnBkf",
        "plcfAtnBkl",
        "pms",
        "formFldSttbf",
        "plcfEndRef",
        "plcfEndTxt",
        "plcfFldEdn",
        "plcfPgdEdn",
        "dggInfo",
        "sttbfRMark",
        "sttbfCaption",
        "sttbfAutoCaption",
        "plcfWkb",
        "plcfSpl",
        "plcfTxbxTxt",
        "plcfFldTxbx",
        "plcfHdrTxbxTxt",
        "plcfFldHdrTxbx",
        "stwUser",
        "sttbTtmbd",
        "unused",
        "pgdMother",
        "bkdMother",
        "pgdFtn",
        "bkdFtn",
        "pgdEdn",
        "bkdEdn",
        "sttbfIntlFld",
        "RouteSlip",
        "sttbSavedBy",
        "sttbFnm",
        "plcfLst",
        "plcfLfo",
        "plcfTxbxBkd",
        "plcfTxbxHdrBkd",
        "docUndo",
        "rgbUse",
        "usp",
        "uskf",
        "plcUpcRgbUse",
        "plcUpcUsp",
        "sttbGlsyStyle",
        "plgosl",
        "plcOcx",
        "plcfBteLvc",
        "dwLowDateTime",
        "plcfLvc",
        "plcAsumy",
        "plcfGram",
        "sttbListNames",
        "sttbfUssr",
        "extra1_898",
        "extra2_906",
        "extra3_914",
        "lvlTplc_922",
        "extra5_930",
        "extra6_930",
        "listStyleLink_946",
        "extra8_954",
        "extra9_962",
        "extra10_970",
        "extra11_978",
        "extra12_986",
        "extra13_994",
        "extra14_1002",
        "extra15_1010",
        "extra16_1018",
        "extra17_1026",
        "extra18_1034",
        "extra19_1042",
        "atnDttm_1050",
        "extra21_1058",
        "extra22_1066",
        "extra23_1074",
        "extra24_1082",
        "extra25_1090",
        "extra26_1098",
        "extra27_1106",
        "extra28_1114",
        "extra29_1122",
        "extra30_1130",
        "extra31_1138",
        "extra32_1146",
        "extra33_1154",
        "extra34_1162",
        "extra35_1170",
        "extra36_1178",
        "extra37_1186",
        "extra38_1194",
        "extra39_1202",
        "extra40_1210",
        "extra41_1218",
        "extra42_1226",
        "extra43_1234",
        "extra44_1242",
        "extra45_1250",
        "extra46_1258",
        "extra47_1266",
        "extra48_1274",
        "extra49_1282",
        "extra50_1290",
        "extra51_1298",
        "extra52_1306",
        "extra53_1314",
        "extra54_1322",
        "extra55_1330",
        "extra56_1338",
        "extra57_1346",
        "extra58_1354",
        "extra59_1362",
        "extra60_1370",
        "extra61_1378",
        "extra62_1386",
        "extra63_1394",
        "extra64_1402",
        "extra65_1410",
        "extra66_1418",
        "extra67_1426",
        "extra68_1434",
        "extra69_1442",
        "extra70_1450"
    };

    /** Names of the fc/lcb pairs of the FIB, in order from offset 154 (FibRgFcLcb97, 2000, 2002, 2003). */
    String[] FC_NAMES = {
        "StshfOrig", "Stshf", "PlcffndRef", "PlcffndTxt", "PlcfandRef", "PlcfandTxt",
        "PlcfSed", "PlcPad", "PlcfPhe", "SttbfGlsy", "PlcfGlsy", "PlcfHdd",
        "PlcfBteChpx", "PlcfBtePapx", "PlcfSea", "SttbfFfn", "PlcfFldMom", "PlcfFldHdr",
        "PlcfFldFtn", "PlcfFldAtn", "PlcfFldMcr", "SttbfBkmk", "PlcfBkf", "PlcfBkl",
        "Cmds", "Unused1", "SttbfMcr", "PrDrvr", "PrEnvPort", "PrEnvLand",
        "Wss", "Dop", "SttbfAssoc", "Clx", "PlcfPgdFtn", "AutosaveSource",
        "GrpXstAtnOwners", "SttbfAtnBkmk", "Unused2", "Unused3", "PlcSpaMom", "PlcSpaHdr",
        "PlcfAtnBkf", "PlcfAtnBkl", "Pms", "FormFldSttbs", "PlcfendRef", "PlcfendTxt",
        "PlcfFldEdn", "Unused4", "DggInfo", "SttbfRMark", "SttbfCaption", "SttbfAutoCaption",
        "PlcfWkb", "PlcfSpl", "PlcftxbxTxt", "PlcfFldTxbx", "PlcfHdrtxbxTxt", "PlcffldHdrTxbx",
        "StwUser", "SttbTtmbd", "CookieData", "PgdMotherOldOld", "BkdMotherOldOld", "PgdFtnOldOld",
        "BkdFtnOldOld", "PgdEdnOldOld", "BkdEdnOldOld", "SttbfIntlFld", "RouteSlip", "SttbSavedBy",
        "SttbFnm", "PlfLst", "PlfLfo", "PlcfTxbxBkd", "PlcfTxbxHdrBkd", "DocUndoWord9",
        "RgbUse", "Usp", "Uskf", "PlcupcRgbUse", "PlcupcUsp", "SttbGlsyStyle",
        "Plgosl", "Plcocx", "PlcfBteLvc", "ModifiedLowHigh", "PlcfLvcPre10", "PlcfAsumy",
        "PlcfGram", "SttbListNames", "SttbfUssr", "PlcfTch", "RmdThreading", "Mid",
        "SttbRgtplc", "MsoEnvelope", "PlcfLad", "RgDofr", "Plcosl", "PlcfCookieOld",
        "PgdMotherOld", "BkdMotherOld", "PgdFtnOld", "BkdFtnOld", "PgdEdnOld", "BkdEdnOld",
        "Unused1", "PlcfPgp", "Plcfuim", "PlfguidUim", "AtrdExtra", "Plrsid",
        "SttbfBkmkFactoid", "PlcfBkfFactoid", "Plcfcookie", "PlcfBklFactoid", "FactoidData", "DocUndo",
        "SttbfBkmkFcc", "PlcfBkfFcc", "PlcfBklFcc", "SttbfbkmkBPRepairs", "PlcfbkfBPRepairs", "PlcfbklBPRepairs",
        "PmsNew", "ODSO", "PlcfpmiOldXP", "PlcfpmiNewXP", "PlcfpmiMixedXP", "Unused2",
        "Plcffactoid", "PlcflvcOldXP", "PlcflvcNewXP", "PlcflvcMixedXP", "Hplxsdr", "SttbfBkmkSdt",
        "PlcfBkfSdt", "PlcfBklSdt", "CustomXForm", "SttbfBkmkProt", "PlcfBkfProt", "PlcfBklProt",
        "SttbProtUser", "Unused", "PlcfpmiOld", "PlcfpmiOldInline", "PlcfpmiNew", "PlcfpmiNewInline",
        "PlcflvcOld", "PlcflvcOldInline", "PlcflvcNew", "PlcflvcNewInline", "PgdMother", "BkdMother",
        "AfdMother", "PgdFtn", "BkdFtn", "AfdFtn", "PgdEdn", "BkdEdn",
        "AfdEdn", "Afd"
    };
}
