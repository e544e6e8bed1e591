package com.tf.writefilter.doc.drawing;

import com.tf.drawing.CropFormat;
import com.tf.drawing.ShapeBounds;
import com.tf.drawing.ShapeState;
import com.tf.drawing.filter.ShapeFilter;
import com.tf.drawing.filter.ShapeGroup;
import com.tf.drawing.filter.ShapeProperty;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.ShapePropertyRecord;
import com.tf.writefilter.doc.structure.PictureInfo;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.PositionProperties;
import com.tf.writefilter.drawing.WordPropertyConstants;

/**
 * Picture drawing filter.
 */
public class PictureFilter extends ShapeFilter implements WordPropertyConstants {

    /**
     * Supplies the width, height and per-mille scale factors used by createBounds.
     */
    private PictureInfo picture = null; 
    
    /**
     * 생성자
     * @param picture    picture descriptor
     */
    public PictureFilter(PictureInfo picture) {
        this.picture = picture;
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
    public void processShape(ClientAnchorRecord record, ShapeState state) {
        // 일단 bounds 를 생성한다.
        BoundsRectangle bounds = (BoundsRectangle) createBounds(record, state);

        // anchor format 얻는다.
        PositionProperties pos = (PositionProperties) state.getProperty(POSITION_FORMAT);
        
        // position format 이 empty 인 경우, default 속성 적용해준다.
        if (pos.isEmpty()) { 
            // 기본값으로 포맷 생성
            pos = new PositionProperties();
            
            // The defaults set only the horizontal and vertical relative bases.
            pos = this.applyDefaults(pos);

            // When the new format counts as default, the state keeps its original empty format.
            // The checks below then change only this local object.
            if (!pos.isDefault()) {
                state.setProperty(POSITION_FORMAT, pos);
            }
        }
        
        // absolute left 값이고, 상대위치 기준 설정이 없는 경우, left -> 0 으로 설정.
        if(pos.getPositionHorizontal() == 1 &&
                !pos.hasProperty(PositionProperties.POSITION_HORIZONTAL_RELATIVE_PROPERTY)) {
            
            pos.addProperty(PositionProperties.POSITION_HORIZONTAL_PROPERTY);
            bounds.setX(0);
        }
        // absolute top 값이고, 상대위치 기준 설정이 없는 경우, top -> 0 으로 설정.
        if (pos.getPositionVertical() == 1 &&
                !pos.hasProperty(PositionProperties.POSITION_VERTICAL_RELATIVE_PROPERTY)) {
            
            pos.addProperty(PositionProperties.POSITION_VERTICAL_PROPERTY);
            bounds.setY(0);
        }
        
        // 생성한 bounds 를 등록한다.
        state.setBounds(bounds);
        
        // A fresh crop format replaces any existing one on every call.
        CropFormat freeCrop = new CropFormat();
        // internal crop 은 사용하지 않는다.
        freeCrop.setInternalCrop(false);
        state.setCropFormat(freeCrop);
    }

    /** {@inheritDoc} */
    @Override
    public void adjustBounds(ShapeState state, ShapeBounds bounds) {
    }

    /** {@inheritDoc} */
    @Override
    public ShapeBounds createBounds(ClientAnchorRecord record, ShapeState state) { 
        // The anchor record is ignored. Only width and height are set, from the picture
        // descriptor.
        int cx, cy;
        
        // shape 의 bounds size rect 를 생성한다.
        BoundsRectangle bounds = new BoundsRectangle();
        
        // bounds width
        cx = scaleValue(this.picture.width, this.picture.scaleX); 
        bounds.setWidth(cx);
        
        // bounds height
        cy = scaleValue(this.picture.height, this.picture.scaleY);
        bounds.setHeight(cy);
        
        return bounds;
    }
    
    /** {@inheritDoc} */
    @Override
    public void readProperties(ShapePropertyRecord record, ShapeState state) {
        // record가 없으면 읽을 수 없음.
        if (record == null) {
            return;
        }
        
        // 프레임 속성 생성한다.
        PositionProperties pos = new PositionProperties();
        
        // 프로퍼티 읽고, position 속성을 설정한다.
        ShapeProperty[] properties = record.getProperties();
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
                    this.setFlag(pos, PositionProperties.ALLOW_OVERLAP_PROPERTY, ShapeWrapProperties.getLayoutLowBits(record));
                    this.setFlag(pos, PositionProperties.ALLOW_IN_CELL_PROPERTY, ShapeWrapProperties.getLayoutHighBits(record));
                    break;
                    
                default:
                    break;
            }
        }
        
        state.setProperty(POSITION_FORMAT, pos);
    }
    
    /**
     * origin 값을 scale(1000분율)로 스케일링한다.
     */
    private int scaleValue(int origin, int scale) {
        // The product is computed in int before the division. It wraps once it passes
        // Integer.MAX_VALUE, and the result truncates toward zero, so 1999 at 500 gives 999.
        int value = (int) ((origin * scale) / 1000);
        return value; 
    }
    

    /**
     * 기본값으로 position format 설정값 생성.
     */
    private PositionProperties applyDefaults(PositionProperties pos) {
        // default 값 설정.
        pos.setPositionHorizontalRelative(3);
        
        // Nothing else is set, so both absolute positions keep whatever values a new
        // PositionProperties starts with.
        pos.setPositionVerticalRelative(3);
        
        return pos;
    }
}
