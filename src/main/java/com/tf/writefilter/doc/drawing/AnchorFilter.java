/*
 * Turns a shape's client anchor record into bounds and position and wrap properties for a floating
 * drawing object. readProperties collects positioning values from the property record into
 * POSITION_FORMAT on the shared ShapeState. processShape then calls createBounds, which reads the
 * anchor bytes either as four coordinates or as an index into the two anchor lists. Afterwards it
 * zeroes an axis whose position value is 1 and has no relative basis. processShape reads
 * POSITION_FORMAT without a null check, so for the 16-byte form it must run after readProperties
 * has stored one.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.drawing.GroupTransform;
import com.tf.drawing.ShapeBounds;
import com.tf.drawing.ShapeState;
import com.tf.drawing.filter.ShapeFilter;
import com.tf.drawing.filter.ShapeGroup;
import com.tf.drawing.filter.ShapeProperty;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.ShapePropertyRecord;
import com.tf.drawing.util.BoundsUtil;
import com.tf.writefilter.doc.structure.FloatingShape;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.ExtraProperties;
import com.tf.writefilter.drawing.PositionProperties;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Drawing anchor filter.
 */
public class AnchorFilter extends ShapeFilter implements WordPropertyConstants {
    
    /**
     * Length in bytes of an anchor record that holds only an unsigned index into the anchor lists.
     */
    public static final int SIZE_COMPACT = 4;

    /**
     * Length in bytes of an anchor record that holds four little-endian ints: left, top, right and
     * bottom.
     */
    public static final int SIZE_FULL = 16;
    
    /** 먼저 검색하는 anchor 목록 */
    private Vector primaryAnchors = null; 
    
    /** 다음으로 검색하는 anchor 목록 */
    private Vector secondaryAnchors = null;
    /**
     * constructor
     * @param primaryAnchors - 먼저 검색하는 anchor 목록
     * @param secondaryAnchors - 다음으로 검색하는 anchor 목록
     */
    public AnchorFilter(Vector primaryAnchors, Vector secondaryAnchors) {
        // The fields keep the caller's Vector references, and either may be null; findAnchor
        // checks each for null before use.
        this.primaryAnchors = primaryAnchors;
        this.secondaryAnchors = secondaryAnchors;
    }

    /** {@inheritDoc} */
    @Override
    public void processShape(ClientAnchorRecord record, ShapeState state) {
        // 일단 bounds 를 생성한다.
        BoundsRectangle bounds = (BoundsRectangle) createBounds(record, state);

        // anchor format 얻는다.
        PositionProperties anchorFormat = (PositionProperties) state.getProperty(POSITION_FORMAT);
        
        // absolute left 값이고, 상대위치 기준 설정이 없는 경우, left -> 0 으로 설정.
        if(anchorFormat.getPositionHorizontal() == 1 &&
                !anchorFormat.hasProperty(PositionProperties.POSITION_HORIZONTAL_RELATIVE_PROPERTY)) {
            
            // The horizontal property is flagged as present when x is forced to 0; the vertical
            // branch below does the same for y independently, so both axes can be reset.
            anchorFormat.addProperty(PositionProperties.POSITION_HORIZONTAL_PROPERTY);
            bounds.setX(0);
        }
        // absolute top 값이고, 상대위치 기준 설정이 없는 경우, top -> 0 으로 설정.
        if (anchorFormat.getPositionVertical() == 1 &&
                !anchorFormat.hasProperty(PositionProperties.POSITION_VERTICAL_RELATIVE_PROPERTY)) {
            
            anchorFormat.addProperty(PositionProperties.POSITION_VERTICAL_PROPERTY);
            bounds.setY(0);
        }
        
        // 생성한 bounds 를 등록한다.
        state.setBounds(bounds);
    }
    
    /**
     * anchor 데이터(16 바이트 좌표 또는 4 바이트 anchor index)로 bounds 를 생성한다.
     */
    @Override
    public ShapeBounds createBounds(ClientAnchorRecord record, ShapeState state) {
        // Offsets passed to readInt are byte positions from the start of the record data.
        LittleEndianBuffer buffer = new LittleEndianBuffer(record.data); 
        FloatingShape usedAnchor = null;
        
        // shape 를 위한 bounds rect 생성한다.
        BoundsRectangle bounds = new BoundsRectangle();
        
        // For an unexpected length these stay 0, so the default case returns a 0x0 rectangle at
        // the origin and sets no properties.
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        switch (record.data.length) {
        case SIZE_FULL:
            // Example: values 100, 50, 400 and 250 give x=100, y=50, width=300 and height=200.
            left = (int) buffer.readInt(0);
            
            top = (int) buffer.readInt(4);
            
            right = (int) buffer.readInt(8);
            
            bottom = (int) buffer.readInt(12);
            
            // bounds 설정한다.
            bounds.setX(left);      // x
            bounds.setY(top);       // y
            bounds.setWidth(right - left);      // width
            bounds.setHeight(bottom - top);     // height
            
            // With no anchor object, the wrap type comes from the state itself.
            state.setProperty(EXTRA_FORMAT, createWrapInfo(null, state));
            break;
            
        case SIZE_COMPACT:
            // The four bytes are read as an unsigned index and narrowed to int; the shape id is
            // the value that each candidate's xaLeft must equal.
            int anchorCode = (int) buffer.readUnsignedInt(0);   // anchor index
            usedAnchor = this.findAnchor(anchorCode, (int) state.getShapeId());
            // The header flag comes from whatever findAnchor returned, which may be a non-matching
            // fallback entry.
            state.setProperty(HEADER_FORMAT, new Boolean(usedAnchor.isHeaderAnchor()));
            
            // The edges come from yaTop, xaRight, yaBottom and dxaTextDistance in that order, and
            // width and height are then derived as in the 16-byte case.
            left = usedAnchor.yaTop;
            
            top = usedAnchor.xaRight;
            
            right = usedAnchor.yaBottom;
            
            bottom = usedAnchor.dxaTextDistance;
            
            // bounds 설정한다.
            bounds.setX(left);      // x
            bounds.setY(top);       // y
            bounds.setWidth(right - left);      // width
            bounds.setHeight(bottom - top);     // height

            // anchor format 설정한다.
            if(state.getProperty(WordPropertyConstants.POSITION_FORMAT) == null) {
                // This runs only when readProperties stored no format, so applyAnchorLayout
                // receives null here and builds a fresh one; a format from the property record
                // takes precedence.
                state.setProperty(POSITION_FORMAT, this.applyAnchorLayout(usedAnchor, (PositionProperties) state.getProperty(WordPropertyConstants.POSITION_FORMAT)));
            }
            
            state.setProperty(EXTRA_FORMAT, createWrapInfo(usedAnchor, state));
            break;
            
        default:
            // Unknown lengths are reported only when debug logging is on.
            if (DebugLog.enabled) {
                DebugLog.checkCondition(false, "anchor 속성이 올바르지 않습니다.", true);
            }
            break;
        }
        
        return bounds;
    }
    
    /** {@inheritDoc} */
    @Override
    public void beginGroup(ShapeGroup group, ShapeState state) {
    }

    /** {@inheritDoc} */
    @Override
    public void endGroup(ShapeGroup group, ShapeState state) {
    }

    
    /** {@inheritDoc} */
    @Override
    public void readProperties(ShapePropertyRecord record, ShapeState state) {
        // record가 없으면 읽을 수 없음.
        if (record == null) {
            // With no record, POSITION_FORMAT keeps whatever value it already had, possibly none.
            return;
        }
        
        // 프레임 속성 생성한다.
        PositionProperties pos = new PositionProperties();
        
        // 프로퍼티 읽고, position 속성을 설정한다.
        ShapeProperty[] properties = record.getProperties();
        // Each recognised id reads its value from the whole record through ShapeWrapProperties,
        // not from properties[i]; a repeated id sets the same value again, and unlisted ids are
        // ignored.
        for(int i=0; i<properties.length; i++) {
            switch(properties[i].id) {
                case 911:
                    pos.setPositionHorizontal(ShapeWrapProperties.getLayoutA(record));
                    break;
                    
                case 912:
                    pos.setPositionHorizontalRelative(ShapeWrapProperties.getLayoutB(record));
                    break;
                    
                case 913:
                    pos.setPositionVertical(ShapeWrapProperties.getLayoutC(record));
                    break;
                    
                case 914:
                    pos.setPositionVerticalRelative(ShapeWrapProperties.getLayoutD(record));
                    break;
                    
                case 959:
                    // One id feeds two flags: the low bits set overlap and the high bits set
                    // in-cell placement.
                    this.setFlag(pos, PositionProperties.ALLOW_OVERLAP_PROPERTY, ShapeWrapProperties.getLayoutLowBits(record));
                    this.setFlag(pos, PositionProperties.ALLOW_IN_CELL_PROPERTY, ShapeWrapProperties.getLayoutHighBits(record));
                    break;
                    
                default:
                    break;
            }
        }
        
        // A fresh object replaces any earlier format, so values absent from this record are not
        // inherited.
        state.setProperty(POSITION_FORMAT, pos);
    }

    /**
     * anchor 정보로 position format 설정.
     */
    private PositionProperties applyAnchorLayout(FloatingShape usedAnchor, PositionProperties pos) {
        if(pos == null) {
            pos = new PositionProperties();
        }
        
        // Both axes get position value 0, so the value-1 reset in processShape never fires for a
        // format built here.
        pos.setPositionHorizontal(0);
        pos.setPositionHorizontalRelative(usedAnchor.getHorizontalAnchor());
        pos.setPositionVertical(0);
        pos.setPositionVerticalRelative(usedAnchor.getVerticalAnchor());
        
        return pos;
    }
    
    /**
     * anchor 정보로 wrap format 생성.
     */
    private ExtraProperties createWrapInfo(FloatingShape usedAnchor, ShapeState state) {
        ExtraProperties extra = new ExtraProperties();
        // Anchor-based shapes are marked absolutely positioned in both branches.
        extra.setPositionAbsolute(true);
        if (usedAnchor != null) {
            extra.setAnchorLocked(usedAnchor.isAnchorLocked());
            extra.setWrapType(usedAnchor.getWrapType());
            extra.setWrapSide(usedAnchor.getWrapSide());
        } else {
            extra.setWrapType(state.getWrapType());
        }
        
        return extra;
    }
    
    /**
     * anchor 를 찾는다. index 위치를 먼저 확인하고, 없으면 전체 목록에서 검색한다.
     * @param anchorCode - anchor index
     * @param anchorInfo - anchor 와 비교할 shape 값
     * @return 찾은 anchor, 없으면 마지막으로 확인한 anchor
     */
    private FloatingShape findAnchor(int anchorCode, int anchorInfo) {
        FloatingShape anchor = null;
        
        // index 위치의 anchor 확인
        if (primaryAnchors != null && primaryAnchors.size() > anchorCode && primaryAnchors.get(anchorCode) != null) {
            anchor = (FloatingShape) primaryAnchors.get(anchorCode);
            if (anchorInfo == anchor.xaLeft) {
                return anchor;
            }
        }
        
        // Reached when the primary entry is absent or does not match; anchor may still hold that
        // rejected primary entry.
        if (secondaryAnchors != null && secondaryAnchors.size() > anchorCode && secondaryAnchors.get(anchorCode) != null) {
            anchor = (FloatingShape) secondaryAnchors.get(anchorCode);
            if (anchorInfo == anchor.xaLeft) {
                return anchor;
            }
        }
        
        // 전체 목록에서 검색
        if (primaryAnchors != null) {
            // Full scans follow, primary list first, and the first match wins, so among duplicate
            // xaLeft values the lowest primary index is chosen.
            for (int i = 0; i < primaryAnchors.size(); i++) {
                if (anchorInfo == ((FloatingShape) primaryAnchors.get(i)).xaLeft) {
                    return (FloatingShape) primaryAnchors.get(i);
                }
            }
        }
        
        if (secondaryAnchors != null) {
            for (int i = 0; i < secondaryAnchors.size(); i++) {
                if (anchorInfo == ((FloatingShape) secondaryAnchors.get(i)).xaLeft) {
                    return (FloatingShape) secondaryAnchors.get(i);
                }
            }
        }
        
        // With no match, this returns the last entry checked at anchorCode, preferring secondary
        // over primary, or null if neither list had one; for example, code 2 with non-matching
        // entries in both lists yields secondaryAnchors.get(2).
        return anchor;
    }
    
    /** {@inheritDoc} */
    @Override
    public void adjustBounds(ShapeState state, ShapeBounds bounds) {
        // ori is the bounds passed in and chi is the state's current bounds; the transform
        // BoundsUtil builds between them is stored on the state as its group transform.
        Rectangle ori = ((BoundsRectangle) bounds).getBounds();
        Rectangle chi = ((BoundsRectangle) state.getBounds()).getBounds();
        GroupTransform newGroup = new GroupTransform(BoundsUtil.createTransform(ori, chi));
        state.setGroupTransform(newGroup);
    }
}
