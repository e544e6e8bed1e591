package com.tf.writefilter.hwp97.util;

import com.tf.writefilter.hwp97.charset.HangulCharset;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * 한글 97 파일을 읽는다. 모든 값은 little-endian 이다.
 * 본문이 압축된 문서는 {@link #enableInflater()} 뒤로 raw deflate 를 풀어 가며 읽는다.
 * 파일 끝을 넘어 읽은 값은 0 이다 ({@link #isEndOfFile()}).
 */
public class HwpImportIO implements HwpDataReader {

    /** 결과 XML 파일을 쓰는 인코딩. */
    public static final String ENCODING = "UTF-8";

    private final String inputPath;
    private String outputPath;

    /** 파일 스트림. */
    private InputStream fileStream;
    /** 지금 읽는 스트림 (파일 또는 압축을 푸는 스트림). */
    private InputStream in;
    private Inflater inflater;

    private boolean endOfFile = false;

    /**
     * 변환할 파일을 연다.
     * @param file 한글 97 파일 경로
     * @param outputPath 결과 XML 을 쓸 경로
     * @throws FileNotFoundException 파일이 없을 때
     */
    public HwpImportIO(String file, String outputPath) throws FileNotFoundException {
        this.inputPath = file;
        this.outputPath = outputPath;
        this.fileStream = new BufferedInputStream(new FileInputStream(file));
        this.in = fileStream;
    }

    /**
     * 읽기만 할 파일을 연다. 열 수 없는 파일은 빈 파일로 읽는다.
     * @param file 한글 97 파일 경로
     */
    public HwpImportIO(String file) {
        this.inputPath = file;
        try {
            this.fileStream = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            this.fileStream = new ByteArrayInputStream(new byte[0]);
        }
        this.in = fileStream;
    }

    /** 이 위치부터 본문이 raw deflate 로 압축되어 있다. */
    public void enableInflater() {
        inflater = new Inflater(true);
        in = new InflaterInputStream(fileStream, inflater, 4096);
    }

    /** 파일(또는 압축된 본문)의 끝을 넘어 읽었는가. */
    public boolean isEndOfFile() {
        return endOfFile;
    }

    private int read() {
        try {
            int b = in.read();
            if (b >= 0)
                return b;
        } catch (IOException e) {
            // 깨진 압축 데이터도 파일 끝으로 본다
        }
        endOfFile = true;
        return 0;
    }

    public byte[] readBytes(int count) {
        byte[] buf = new byte[Math.max(count, 0)];
        int off = 0;
        while (off < buf.length) {
            int n;
            try {
                n = in.read(buf, off, buf.length - off);
            } catch (IOException e) {
                n = -1;
            }
            if (n < 0) {
                endOfFile = true;
                break;
            }
            off += n;
        }
        return buf;
    }

    /** 영문 문자(echar) count 개를 바이트로 읽는다. */
    public byte[] readEChars(int count) {
        return readBytes(count);
    }

    public void skipBytes(int count) {
        readBytes(count);
    }

    public short readUnsignedByte() {
        return (short) read();
    }

    public short[] readUnsignedBytes(int count) {
        byte[] b = readBytes(count);
        short[] result = new short[b.length];
        for (int i = 0; i < b.length; i++)
            result[i] = (short) (b[i] & 0xFF);
        return result;
    }

    public byte readSignedByte() {
        return (byte) read();
    }

    public int readWord() {
        int lo = read();
        int hi = read();
        return (hi << 8) | lo;
    }

    public int readUnsignedWord() {
        return readWord();
    }

    public int[] readWords(int count) {
        int[] result = new int[count];
        for (int i = 0; i < count; i++)
            result[i] = readWord();
        return result;
    }

    /** 부호 있는 2바이트 길이 단위(shunit). */
    public short readShortUnit() {
        return (short) readWord();
    }

    public int readInt() {
        int lo = readWord();
        int hi = readWord();
        return (hi << 16) | lo;
    }

    public long readDWord() {
        return readInt() & 0xFFFFFFFFL;
    }

    public int readSignedDWord() {
        return readInt();
    }

    /** 부호 있는 4바이트 값을 long 으로. */
    public long readLongDWord() {
        return readInt();
    }

    /** 한글 문자(hchar) 하나를 유니코드로 읽는다. */
    public char readChar() {
        return HangulCharset.toUnicode(readWord());
    }

    public char[] readChars(int count) {
        char[] result = new char[Math.max(count, 0)];
        for (int i = 0; i < result.length; i++)
            result[i] = readChar();
        return result;
    }

    /** 영문 문자(echar) 하나. */
    public byte readEChar() {
        return (byte) read();
    }

    /** length 바이트의 조합형 문자열을 읽는다. */
    public String readString(int length) {
        return HangulCharset.toUnicode(readBytes(length));
    }

    /** 읽는 파일이 있는 디렉터리 (끝에 구분자 포함). */
    public String getDirectory() {
        String parent = new File(inputPath).getAbsoluteFile().getParent();
        return parent == null ? "" : parent + File.separator;
    }

    /** 읽는 파일의 이름. */
    public String getFileName() {
        return new File(inputPath).getName();
    }

    /** 결과 XML 을 쓸 경로. */
    public String getOutputPath() {
        return outputPath;
    }

    /** 만든 XML 을 결과 파일에 쓴다. */
    public void writeText(StringWriter text) throws IOException {
        if (outputPath == null)
            return;
        Writer out = new OutputStreamWriter(new FileOutputStream(outputPath), ENCODING);
        try {
            out.write(text.toString());
        } finally {
            out.close();
        }
    }

    /** 열어 둔 스트림을 모두 닫는다. */
    public void closeAll() {
        try {
            if (in != fileStream)
                in.close();
            fileStream.close();
        } catch (IOException e) {
            // 닫을 때의 오류는 무시한다
        }
        if (inflater != null)
            inflater.end();
    }
}
