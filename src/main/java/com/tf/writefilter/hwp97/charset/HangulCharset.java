package com.tf.writefilter.hwp97.charset;

import java.nio.charset.Charset;

/**
 * 한글 97 의 문자 코드(2바이트 한글 내부 코드, hchar)와 조합형 문자열을 유니코드로 바꾼다.
 * <ul>
 * <li>0x0000-0x007F : 제어 문자와 ASCII (그대로)</li>
 * <li>0x0081-0x0084 : 따옴표 “ ” ‘ ’</li>
 * <li>0x0477-0x048D, 0x0521-0x0559, 0x0701-0x0751, 0x1F01-0x1FB6 : 간격 수식 문자, 그리스 문자, 키릴 문자, 가나.
 * 유니코드의 차례대로 자리만 옮겨 들어 있다 ({@link #MOVED_BLOCKS})</li>
 * <li>0x3401-0x3868 : KS C 5601 특수 문자 (0xA1A1 부터 KS C 5601 의 차례)</li>
 * <li>그 밖의 0x0080-0x3FFF : 기호. KS C 5601 에 있는 기호와 U+2000-U+27FF 의 기호는 유니코드 값 그대로 들어 있다</li>
 * <li>0x4000-0x5317 : KS C 5601 한자 4888자 (KS C 5601 의 한자 영역 차례)</li>
 * <li>0x8000-0xFFFF : 조합형 한글과 기호 (JDK 의 x-Johab 문자셋으로 바꾼다)</li>
 * </ul>
 * 한글 97 만의 기호와 옛한글은 U+FFFD 가 된다.
 */
public final class HangulCharset {

    /** 조합형(상용 조합형) 문자셋. */
    private static final Charset JOHAB = Charset.forName("x-Johab");

    /** 완성형(KS C 5601) 문자셋. */
    private static final Charset KSC5601 = Charset.forName("EUC-KR");

    /** KS C 5601 한 행의 글자 수. */
    private static final int ROW_SIZE = 94;

    /** 한자 영역의 시작 코드. */
    private static final int HANJA_START = 0x4000;

    /** KS C 5601 한자 4888자의 끝 코드. */
    private static final int HANJA_END = 0x4000 + 4888 - 1;

    /** KS C 5601 특수 문자 영역의 시작 코드 (0xA1A1 부터 차례로 12행). */
    private static final int SYMBOL_START = 0x3401;

    /** 유니코드 값 그대로인 구두점, 화살표, 수학 기호, 도형 영역 (U+2000-U+27FF). */
    private static final int PUNCTUATION_START = 0x2000;
    private static final int PUNCTUATION_END = 0x27FF;

    /** 기호 영역의 끝 코드. */
    private static final int SYMBOL_END = 0x3FFF;

    /** 0x0081 부터의 따옴표: “ ” ‘ ’. */
    private static final int QUOTE_START = 0x0081;
    private static final String QUOTES = "\u201C\u201D\u2018\u2019";

    /**
     * 유니코드 블록을 다른 자리에 옮겨 둔 영역: {시작 코드, 끝 코드, 시작 코드의 유니코드}.
     * 영역 안의 차례는 유니코드와 같다.
     */
    private static final int[][] MOVED_BLOCKS = {
        { 0x0477, 0x048D, 0x02C7 },     // 간격 수식 문자 ˇ ː ˘ ˙ ˚ ˛ ˝
        { 0x0521, 0x0559, 0x0391 },     // 그리스 문자 Α-Ω, α-ω
        { 0x0701, 0x0751, 0x0401 },     // 키릴 문자 Ё, А-я, ё
        { 0x1F01, 0x1F53, 0x3041 },     // 히라가나 ぁ-ん
        { 0x1F61, 0x1FB6, 0x30A1 },     // 가타카나 ァ-ヶ
    };

    private HangulCharset() {
    }

    /**
     * 한글 97 문자 코드 하나를 유니코드 문자로 바꾼다.
     * @param code 2바이트 한글 내부 코드
     * @return 유니코드 문자, 바꿀 수 없으면 U+FFFD
     */
    public static char toUnicode(int code) {
        code &= 0xFFFF;
        if (code < 0x80)
            return (char) code;

        if (code >= 0x8000) {
            String s = new String(new byte[] { (byte) (code >> 8), (byte) code }, JOHAB);
            return s.length() > 0 ? s.charAt(0) : '\uFFFD';
        }

        if (code >= HANJA_START && code <= HANJA_END)
            return fromKsc(0xCA + (code - HANJA_START) / ROW_SIZE, 0xA1 + (code - HANJA_START) % ROW_SIZE);

        if (code >= SYMBOL_START && code < SYMBOL_START + 12 * ROW_SIZE)
            return fromKsc(0xA1 + (code - SYMBOL_START) / ROW_SIZE, 0xA1 + (code - SYMBOL_START) % ROW_SIZE);

        if (code >= QUOTE_START && code < QUOTE_START + QUOTES.length())
            return QUOTES.charAt(code - QUOTE_START);

        for (int i = 0; i < MOVED_BLOCKS.length; i++) {
            int unicode = code - MOVED_BLOCKS[i][0] + MOVED_BLOCKS[i][2];
            if (code >= MOVED_BLOCKS[i][0] && code <= MOVED_BLOCKS[i][1] && Character.isDefined(unicode))
                return (char) unicode;
        }

        if (code <= SYMBOL_END && KSC5601.newEncoder().canEncode((char) code))
            return (char) code;

        if (code >= PUNCTUATION_START && code <= PUNCTUATION_END && Character.isDefined(code))
            return (char) code;

        return '\uFFFD';
    }

    /** KS C 5601 의 (행, 열) 바이트 쌍을 유니코드로 바꾼다. */
    private static char fromKsc(int high, int low) {
        String s = new String(new byte[] { (byte) high, (byte) low }, KSC5601);
        return s.length() > 0 ? s.charAt(0) : '\uFFFD';
    }

    /**
     * 조합형 문자열 바이트를 유니코드 문자열로 바꾼다 (NUL 도 그대로 바꾼다).
     * @param src 조합형 문자열 바이트
     * @return 유니코드 문자열
     */
    public static String toUnicode(byte[] src) {
        return new String(src, JOHAB);
    }

    /**
     * 조합형 문자열 바이트를 플랫폼 기본 인코딩의 바이트로 바꾸어 dest 에 채운다.
     * 남는 자리는 NUL 로 채운다.
     * @param src 조합형 문자열 바이트
     * @param dest 바꾼 바이트를 담을 배열
     * @param length dest 에 채울 최대 바이트 수
     */
    public static void toUnicode(byte[] src, byte[] dest, int length) {
        byte[] converted = toUnicode(src).getBytes();
        int n = Math.min(length, converted.length);
        System.arraycopy(converted, 0, dest, 0, n);
        for (int i = n; i < length && i < dest.length; i++)
            dest[i] = 0;
    }
}
