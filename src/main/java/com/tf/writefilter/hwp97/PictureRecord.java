package com.tf.writefilter.hwp97;

import com.tf.io.XFile;
import com.tf.io.XInputStream;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.vml.Background;
import com.tf.writefilter.xmlmodel.vml.ColorFormat;
import com.tf.writefilter.xmlmodel.vml.FramePictureFill;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * [이미지]
 * 이미지 레코드.
 */
public class PictureRecord extends HwpRecord
{
    /** 배경색이 없음을 표시하는 값. */
    public static final long NO_COLOR = 0x10000000;
    /**
     * This is the record id the constructor expects. It is checked only while assertions are on.
     */
    public static final long HEADER_ID = 0x06;

    /** 설명 문자열의 최대 길이. */
    public static final int TEXT_MAX_LENGTH = 256;

    /** 이미지 효과. 보통. */
    public static final int EFFECT_NORMAL = 0x00;
    /**
     * Effect values 1 and 2 are the only accepted values besides EFFECT_NORMAL.
     */
    public static final int EFFECT_GRAYSCALE = 0x01;
    public static final int EFFECT_BLACK_WHITE = 0x02;

    /** 밝기의 최소값. */
    public static final int BRIGHTNESS_MIN = -100;
    /** 밝기의 최대값. */
    public static final int BRIGHTNESS_MAX = 100;
    /** 명암의 최소값. */
    public static final int CONTRAST_MIN = -100;
    /** 명암의 최대값. */
    public static final int CONTRAST_MAX = 100;

    /**
     * These are the values a stored picture type may take: 0 for linked and 2 for embedded. Value
     * 1 is rejected by the check in read().
     */
    public static final int PICTURE_TYPE_LINKED = 0x00;
    public static final int PICTURE_TYPE_EMBEDDED = 0x02;

    /** 채우기 방법. 보통.(정가운데에 놓임) */
    public static final int DISP_NORMAL = 0;
    /** 채우기 방법. 상하좌우로 꽉 채움. */
    public static final int DISP_FIT = 1;
    /** 채우기 방법. 정사각형이 되도록 채움. */
    public static final int DISP_STRETCH = 2;
    /** 채우기 방법. 모두 채움. */
    public static final int DISP_TILE = 3;

    /** 한 페이지에 놓는 방법. 모두 놓음. */
    public static final int PAGE_OPTION_NONE = 0;
    /** 한 페이지에 놓는 방법. 모두 놓음. */
    public static final int PAGE_OPTION_ALL = 1;
    /** 한 페이지에 놓는 방법. 홀수. */
    public static final int PAGE_OPTION_ODD = 3;
    /** 한 페이지에 놓는 방법. 짝수. */
    public static final int PAGE_OPTION_EVEN = 4;

    /** 이미지의 밝기 */
    private int brightness;
    /** 이미지의 명암 */
    private int contrast;
    /** 이미지의 효과 */
    private long effect;
    /** 그림을 출력 인쇄합니까? */
    private long isPrint;
    /** 그림의 파일명. */
    private String fileName = null;
    /** 파일 타입을 나타낸다. 0이면 Link 방식이며 2면 Embedding 방식이다. */
    private long pictureType;
    /** 그림의 배경색 */
    private long color;
    /**
     * 그림의 채우기 방법
     * 0: 보통(정 가운데에 놓임-원본크기로 출력),
     * 1: 상하좌우로 꽉 채움,
     * 2: 정 사각형이 되도록 채움,
     * 3: 모두 채움
     */
    private long dispOption;
    /** 한 페이지에 놓는 방법 */
    private long pageOption;

    /** 그림을 포함하는 사각형의 X 좌표(HWPUNIT) */
    private long posX;
    /** 그림을 포함하는 사각형의 Y 좌표(HWPUNIT) */
    private long posY;
    /** 그림의 가로 크기(HWPUNIT) */
    private long width;
    /** 그림의 세로 크기(HWPUNIT) */
    private long height;

    /** 그림 데이터의 길이 */
    private long length;
    /** 그림 데이터. */
    private byte[] data = null;

    /**
     * @param id [in] 아이디
     * @param _size [in] 데이터 사이즈
     */
    public PictureRecord(long id, long _size)
    {
        if (DebugLog.assertEnabled)
        {
            // Outside assertion mode, any id is accepted unchanged.
            DebugLog.check(id == HEADER_ID, "Invalid ID...", true);
        }
        this.id = id;
        size = _size;

    }

    /**
     * [구조 읽어들이기]
     * 데이터를 스트림에서 읽습니다.
     * @param in [in] 읽어들일 스트림.
     */
    public void read(HwpImportIO in)
    {
        // Fields are read strictly in stream order, and every read advances the stream.
        // Reordering, adding or removing a read misaligns every field after it.
        long _iBuffer = 0;

        // 레코드 속성. 항상 0x01이다.
        _iBuffer = in.readDWord();
        if (DebugLog.assertEnabled)
        {
            DebugLog.verify(_iBuffer == 0x01);
        }

        // 레코드 상세 설명의 길이. 사용하지 않는다.
        in.readDWord();

        // Brightness : int형의 -100~100 사이의 값.
        _iBuffer = in.readSignedDWord();
        // The range -100..100 is only checked in assertion mode, so other values are stored
        // unchanged.
        brightness = (int) _iBuffer;
        if (DebugLog.assertEnabled)
        {
            DebugLog.check((brightness >= BRIGHTNESS_MIN) && (brightness <= BRIGHTNESS_MAX), "Invalid brightness...", true);
        }

        // contrast : int 형으로 -100~100 사이의 값.
        _iBuffer = in.readSignedDWord();
        contrast = (int) _iBuffer;
        if (DebugLog.assertEnabled)
        {
            DebugLog.check((contrast >= CONTRAST_MIN) && (contrast <= CONTRAST_MAX), "Invalid contrast...", true);
        }

        // effect.
        effect = in.readDWord();
        if (DebugLog.assertEnabled)
        {
            DebugLog.check(isValidEffect(effect), "Invalid effect...", true);
        }

        // 그림을 출력 인쇄합니까?
        isPrint = in.readDWord();

        // 그림의 파일 이름.
        fileName = in.readString(256);
        // The 256-character field is padded, so trimming leaves just the name. It can end up
        // empty.
        fileName = fileName.trim();

        // 파일 타입을 나타낸다. 0이면 Link 방식이며 2면 Embedding 방식이다.
        pictureType = in.readDWord();
        if (DebugLog.assertEnabled)
        {
            DebugLog.check((pictureType == PICTURE_TYPE_EMBEDDED || pictureType == PICTURE_TYPE_LINKED), "Invalid picture type...", true);
        }

        // 그림의 배경색.
        color = in.readDWord();

        // 그림의 채우기 방법.
        dispOption = in.readDWord();
        if (DebugLog.assertEnabled)
        {
            DebugLog.check(isValidDispOption(dispOption), "Invalid dispOption...", true);
        }

        // 한 페이지에 놓는 방법.
        pageOption = in.readDWord();
        if (DebugLog.assertEnabled)
        {
            DebugLog.check(isValidPageOption(pageOption), "Invalid pageOption...", true);
        }

        // 그림을 포함하는 사각형의 X 좌표.
        posX = in.readLongDWord();
        // 그림을 포함하는 사각형의 Y 좌표.
        posY = in.readLongDWord();

        // 그림의 가로 크기.
        width = in.readLongDWord();
        // 그림의 세로 크기.
        height = in.readLongDWord();

        // skip 8bytes...
        in.skipBytes(8);

        // 그림 데이터의 길이.
        length = in.readDWord();

        // 그림 데이터.
        if (length > 0)
        {
            // Picture bytes are read only for a positive length. At zero, data stays null and
            // writeTo takes the linked branch instead.
            data = in.readBytes((int) length);
        }
    }

    /**
     * [디버그 기능 - outline viewer에 보여줄 outline을 추가합니다]
     * @param _node [out] 추가할 노드트리.
     */
    public void addDebugNodes(DefaultMutableTreeNode _node)
    {
        // Unlike the other records, this adds its node without checking DebugLog.xmlTreeEnabled.
        DefaultMutableTreeNode _imageInfoNode = new DefaultMutableTreeNode("배경 그림 & 색상");

        StringBuffer _sb = new StringBuffer("brightness : ");
        _sb.append(this.brightness).append(", contrast : ").append(this.contrast)
           .append(", effect : ").append(this.effect).append(", isPrint : ").append(this.isPrint);
        _imageInfoNode.add(new DefaultMutableTreeNode(_sb.toString()));

        _sb = new StringBuffer("File : ");
        _sb.append(this.fileName);
        _imageInfoNode.add(new DefaultMutableTreeNode(_sb.toString()));

        _sb = new StringBuffer("type : ");
        _sb.append(this.pictureType).append(", color : ").append(ColorFormat.format(convertColor(this.color)))
           .append(", disp : ").append(this.dispOption).append(", pageOption : ").append(this.pageOption);
        _imageInfoNode.add(new DefaultMutableTreeNode(_sb.toString()));

        _sb = new StringBuffer("x : ");
        _sb.append(this.posX).append(", y : ").append(this.posY).append(", width : ").append(this.width)
           .append(", height : ").append(this.height).append(", length : ").append(this.length);
        _imageInfoNode.add(new DefaultMutableTreeNode(_sb.toString()));

        _node.add(_imageInfoNode);
    }

    /**
     * This builds the page background: an optional color plus a picture fill. An embedded picture
     * needs data that was read. A linked picture needs a zero length and an existing file. In
     * every other case the background has no fill.
     */
    public void writeTo(WriteContext _wc)
    {
        Background bg = new Background(IdGenerator.nextId());
        // NO_COLOR marks "no background color". Any other value is byte-swapped before use.
        if(this.color!=PictureRecord.NO_COLOR)
        	bg.setBgColorIndex(new Color2(convertColor(color)));
        System.out.println(bg.getBgColorIndex());

        // Both length and data are tested, because data is null whenever read() saw a zero length.
        if (pictureType == PictureRecord.PICTURE_TYPE_EMBEDDED && length != 0 && data != null)
        {
        	if (DebugLog.assertEnabled)
        	{
        		DebugLog.verify((fileName != null) && (fileName.length() <= 0));
        	}

        	FramePictureFill framePictureFill = new FramePictureFill();
        	framePictureFill.loadPicture(fileName, data, _wc);

        	bg.setFill(framePictureFill);
         }
        else if (pictureType == PictureRecord.PICTURE_TYPE_LINKED && length == 0)
        {
            // For linked pictures, the stored file name is opened as a path. If the file is
            // absent, the background is set without a fill.
            XFile file = new XFile(fileName);
            if (file.isPresent())
            {
            	try
            	{
            		DataInputStream _dis;
            		_dis = new DataInputStream(new XInputStream(file));
    	            // available() is taken as the whole file size, and a single read() call fills
    	            // the buffer.
    	            byte[] buffer = new byte[_dis.available()];
    	            _dis.read(buffer);

                	FramePictureFill framePictureFill = new FramePictureFill();
                	// The fill is named from the current generator id plus the linked file's
                	// extension, not from the linked file's own name.
                	framePictureFill.loadPicture(buildExternalPath(IdGenerator.currentId()), buffer, _wc);
                	bg.setFill(framePictureFill);
            	}
                catch (FileNotFoundException e)
                {
                    // Both errors are reported only in assertion mode. The background is still set
                    // below, without a fill.
                    if (DebugLog.assertEnabled)
                    {
                        DebugLog.check(false, "extern image not found...", true);
                    }
                }
                catch (IOException e)
                {
                    if (DebugLog.assertEnabled)
                    {
                        DebugLog.check(false, "exception occurred while reading extern image...", true);
                    }
                }
            }
        }

        // The background is always set, even when it has neither color nor fill.
        _wc.setBackground(bg);
    }

    /**
     * 색상 순서 조정
     * @param _color [in] 바꿀 색.
     * RGB를 BGR로 변경한다.
     * @return int 꺼꾸로 된 색.
     */
    private int convertColor(long _color)
    {
        // This swaps the low and high bytes and drops the top byte. For example, 0x00112233
        // becomes 0x00332211, and NO_COLOR (0x10000000) becomes 0.
        return (int) (((_color & 0x000000FFL) << 16) | (_color & 0x0000FF00) | ((_color & 0x00FF0000L) >> 16));
    }

    /**
     * 주어진 이름에 원본 파일의 확장자를 붙인다.
     */
    private String buildExternalPath(String id)
    {
        // With no dot, pos is -1 and the whole name becomes the extension ("pic" gives id +
        // ".pic"). A trailing dot gives an empty extension ("id.").
        int pos = this.fileName.lastIndexOf('.');
        String extension = this.fileName.substring(pos + 1, this.fileName.length());
        
        return id + "." + extension;
    }

    /**
     * [멤버값 유효성 체크]
     * 이미지 효과를 올바른 값인지 확인합니다.
     * @param _effect [in] 이미지 효과.
     * @return boolean
     */
    private static boolean isValidEffect(long _effect)
    {
        // Only the low 32 bits take part in the match, because of the int cast.
        switch ((int) (_effect))
        {
            case PictureRecord.EFFECT_NORMAL:
            case PictureRecord.EFFECT_GRAYSCALE:
            case PictureRecord.EFFECT_BLACK_WHITE:
                return true;
            default:
                return false;
        }
    }

    /**
     * [멤버값 유효성 체크]
     * 채우기 방법을 올바른 값인지 확인합니다.
     * @param _dispOption [in] 채우기 방법.
     * @return boolean
     */
    private static boolean isValidDispOption(long _dispOption)
    {
        switch ((int) (_dispOption))
        {
            case PictureRecord.DISP_NORMAL:
            case PictureRecord.DISP_FIT:
            case PictureRecord.DISP_STRETCH:
            case PictureRecord.DISP_TILE:
                return true;
            default:
                return false;
        }
    }

    /**
     * [멤버값 유효성 체크]
     * 이미지 출력 페이지수 방법을 올바른 값인지 확인합니다.
     * @param _pageOption [in] 한 페이지에 놓는 방법.
     * @return boolean
     */
    private static boolean isValidPageOption(long _pageOption)
    {
        // The accepted values are 0, 1, 3 and 4. Value 2 is rejected.
        switch ((int) (_pageOption))
        {
            case PictureRecord.PAGE_OPTION_NONE:
            case PictureRecord.PAGE_OPTION_ALL:
            case PictureRecord.PAGE_OPTION_ODD:
            case PictureRecord.PAGE_OPTION_EVEN:
                return true;
            default:
                return false;
        }
    }

    // getters.
    public int getBrightness()
    {
        return brightness;
    }

    public long getColor()
    {
        return color;
    }

    public byte[] getData()
    {
        return data;
    }

    public int getContrast()
    {
        return contrast;
    }

    public long getDispOption()
    {
        return dispOption;
    }

    public long getEffect()
    {
        return effect;
    }

    public long getHeight()
    {
        return height;
    }

    public long getLength()
    {
        return length;
    }

    public long getIsPrint()
    {
        return isPrint;
    }

    public long getPageOption()
    {
        return pageOption;
    }

    public String getFileName()
    {
        return fileName;
    }

    public long getPictureType()
    {
        return pictureType;
    }

    public long getWidth()
    {
        return width;
    }

    public long getPosX()
    {
        return posX;
    }

    public long getPosY()
    {
        return posY;
    }

    // setters.
    public void setBrightness(int _brightness)
    {
        brightness = _brightness;
    }

    public void setColor(long _color)
    {
        color = _color;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public void setContrast(int _contrast)
    {
        contrast = _contrast;
    }

    public void setDispOption(long _dispOption)
    {
        dispOption = _dispOption;
    }

    public void setEffect(long _effect)
    {
        effect = _effect;
    }

    public void setHeight(long _height)
    {
        height = _height;
    }

    public void setLength(long _length)
    {
        length = _length;
    }

    public void setIsPrint(long _isPrint)
    {
        isPrint = _isPrint;
    }

    public void setPageOption(long _pageOption)
    {
        pageOption = _pageOption;
    }

    public void setFileName(String _fileName)
    {
        fileName = _fileName;
    }

    public void setPictureType(long _pictureType)
    {
        pictureType = _pictureType;
    }

    public void setWidth(long _width)
    {
        width = _width;
    }

    public void setPosX(long _posX)
    {
        posX = _posX;
    }

    public void setPosY(long _posY)
    {
        posY = _posY;
    }
}
