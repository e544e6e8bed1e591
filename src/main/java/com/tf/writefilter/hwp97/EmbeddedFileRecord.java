package com.tf.writefilter.hwp97;

import com.tf.io.XOutputStream;
import com.tf.writefilter.Separators;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * [문서 정보에 내장된 그림 데이터 입니다.]
 * [정보를 저장하고 있는 구조체 입니다.]
 */
public class EmbeddedFileRecord extends HwpRecord
{

    /** 파일명 글자 수. */
    public static final int NAME_LENGTH = 16;
    /** 파일 포멧 글자 수. */
    public static final int TYPE_LENGTH = 16;
    /** 헤더 길이. (파일명, 파일포멧) */
    public static final int HEADER_LENGTH = NAME_LENGTH + TYPE_LENGTH;

    /** 파일 이름. */
    private byte[] fileNameBytes = new byte[NAME_LENGTH];

    /** 그림 타입. */
    private byte[] graphicTypeBytes = new byte[TYPE_LENGTH];

    /** 데이터. */
    private byte[] data;

    /** 파일 경로. */
    private String outputPath;


    /**
     * 생성자.
     * @param _id [in] 아이디.
     * @param _size [in] 데이터 사이즈.
     */
    public EmbeddedFileRecord(long _id, long _size)
    {
        id = _id;
        // The stored size counts only the picture bytes, because the 32-byte name and type header
        // is subtracted. For example, a record size of 132 leaves 100 data bytes. A record shorter
        // than 32 bytes gives a negative size.
        size = _size - HEADER_LENGTH;
    }

    /**
     * [구조 읽어들이기]
     * [데이터들을 스트림으로부터 읽어들입니다.]
     * @param _inputStream [in] 읽어들일 스트림.
     */
    public final boolean read(HwpImportIO _inputStream)
    {
        // 일단 파일명을 읽어들입니다.
        fileNameBytes = _inputStream.readEChars(NAME_LENGTH);
        // The name goes through a String using the platform default charset, so after this line
        // the array need not be 16 bytes long.
        fileNameBytes = HwpUnits.truncateAtNul(new String(fileNameBytes)).getBytes();
        
        // 이미지 유형.
        graphicTypeBytes = _inputStream.readEChars(TYPE_LENGTH);

        // 데이터
        data = new byte[(int) size];
        // This replaces the array allocated just above. Every later use of size assumes this array
        // holds at least size bytes.
        data = _inputStream.readBytes((int) size);

        if (DebugLog.saveImageEnabled)
        {
            // The picture is written to disk only when image saving is on. It goes into the
            // directory of the stream's output path.
            saveFile(_inputStream.getOutputPath());
        }

        return true;
    }

    /**
     * [디버그 도우미]
     * 주어진 경로에 파일을 저장합니다.
     * @param path [in] 경로.
     */
    private void saveFile(final String path)
    {
        // This keeps the directory part of path, including its trailing separator, and appends the
        // trimmed embedded name. If path has no separator, lastIndexOf returns -1 and the result
        // is the bare name.
        outputPath = path.substring(0, path.lastIndexOf(Separators.SEPARATOR) + 1) + new String(fileNameBytes).trim();

        try
        {
	        XOutputStream _out = new XOutputStream(outputPath);
	        _out.write(data, 0, (int) size);
	        _out.close();
        }
        catch(final Exception _ex)
        {
            // Write failures are only printed, so read() still returns true.
            _ex.printStackTrace();
        }
    }

    /**
     * [디버그 기능 - outline viewer에 보여줄 outline을 추가합니다]
     * @param _node [out] 추가할 노드트리.
     */
    public final void addDebugNodes(DefaultMutableTreeNode _node)
    {
        if (DebugLog.xmlTreeEnabled)
        {
            // 정보를 추가한다.
            DefaultMutableTreeNode _summaryInfoNode = new DefaultMutableTreeNode("파일에 포함된 그림");
            _summaryInfoNode.add(new DefaultMutableTreeNode("파일 이름 : \"" + new String(fileNameBytes) + "\""));
            _summaryInfoNode.add(new DefaultMutableTreeNode("그림 형식 : \"" + new String(graphicTypeBytes).trim() + "\""));
            _node.add(_summaryInfoNode);
        }
    }

    /**
     * [파일명 가져오기]
     * 내장 이미지의 파일명을 반환합니다.
     * @return String 파일 이름.
     */
    public final String getFileName()
    {
        return new String(fileNameBytes).trim();
    }

    /**
     * 파일 데이터를 반환합니다.
     * @return byte[]
     */
    public final byte[] getData()
    {
        return data;
    }
}
