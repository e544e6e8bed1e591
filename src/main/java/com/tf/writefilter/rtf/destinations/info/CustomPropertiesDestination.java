/*
 * Builds custom document properties from a group of name, type and value entries. Each name and
 * value is read by its own child destination started on the reader, and each pair is turned into a
 * typed CustomProperty and added to the collection when the next name begins or when this group
 * ends. The type set by the parameterized control is not reset between pairs, so a pair without
 * its own type reuses the previous one.
 */
package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.dt.BooleanProperty;
import com.tf.writefilter.xmlmodel.dt.DoubleProperty;
import com.tf.writefilter.xmlmodel.dt.FileTimeProperty;
import com.tf.writefilter.xmlmodel.dt.StringProperty;
import com.tf.writefilter.xmlmodel.o.CustomProperty;
import com.tf.writefilter.xmlmodel.o.CustomPropertyCollection;

public class CustomPropertiesDestination extends DestinationBase {
    private CustomPropertyCollection propertyTarget = null;
    
    /**
     * Child destinations for the pair being read; a non-null name destination marks that a pair is
     * open and may need committing.
     */
    private PropertyNameDestination nameDestination = null;
    private PropertyValueDestination valueDestination = null;

    /**
     * Type code used by commitProperty: 3 and 5 give a double, 64 a file time, 11 a boolean and 30
     * a string.
     */
    private int propertyType;

    public CustomPropertiesDestination(RtfReader rtfReader, 
                                            CustomPropertyCollection sink) 
    {
        super(rtfReader);
        this.propertyTarget = sink;
        this.nameDestination = null;
        this.valueDestination = null;
        // string unless a type is given
        this.propertyType = 30;
    }

    public boolean handleControl(RtfToken token) {
        boolean handleOk = true;
        
        switch (token.getId()) {
            case 943:
                // next property name,
                // commit current property, if any...
                
                if (nameDestination != null) {
                    // The commit runs before the new child replaces nameDestination, so the pair
                    // that just finished is the one stored.
                    commitProperty();
                }
                
                nameDestination = new PropertyNameDestination(getReader());
                getReader().startDestination(nameDestination);
                break;
                
            // Only the newest value destination is kept, so a second value read under the same
            // name replaces the first before commit.
            case 1137:
                // property value for current name.
                
                valueDestination = new PropertyValueDestination(getReader());
                getReader().startDestination(valueDestination);
                break;
                
            default:
                handleOk = false;
        }
        
        return handleOk;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        boolean handleOk = true;
        
        switch (token.getId()) {
            case 944:
                // current property type.
                propertyType = param;

                break;
                
            default:
                handleOk = false;
        }
        
        return handleOk;
    }

    /**
     * Needed because the last pair has no following name to trigger its commit.
     */
    public void onOuterEnd() {
        if (nameDestination != null) {
            // commit last pair of property.
            commitProperty();
        }
    }

    public void onOuterBegin() {
        // nothing to do.
    }

    public void onBegin() {
    }

    public void onEnd() {
        // nothing to do.
    }

    public void handleText(String text) {
        // nothing to do.
    }

    /**
     * Reads the collected texts only now, after both child groups have closed, and converts the
     * value according to the current type.
     */
    private void commitProperty() {
        // commit current property; both name and value are required.
        
        if (nameDestination == null || valueDestination == null) {
            return;
        }
        
        String name = nameDestination.getPropertyName();
        // A name with no text yields no property at all, whatever its value.
        if (name.length() == 0) {
            return;
        }
        CustomProperty property = null;
        
        switch (propertyType) {
            case 3:
            case 5:
                // parseDouble turns "2.5" into 2.5, and it throws NumberFormatException on text
                // that is not a number, such as an empty value.
                double val1 = Double.parseDouble(valueDestination.getPropertyValue());
                property = new DoubleProperty(name, val1);
                break;
                
            case 64:
                String val2 = valueDestination.getPropertyValue(); 
                property = new FileTimeProperty(name, val2);
                break;
                
            case 11:
                String val3s = valueDestination.getPropertyValue();
                // True for "1" or for "true" in any letter case, so "1" and "TRUE" give true,
                // while "0", "yes" or an empty value give false.
                Boolean val3 = Boolean.valueOf("1".equals(val3s) || Boolean.valueOf(val3s).booleanValue());
                property = new BooleanProperty(name, val3);
                break;
                
            case 30:
                String val5 = valueDestination.getPropertyValue(); 
                property = new StringProperty(name, val5);
                break;
                
            default:
                // should not reach here.
                if(Debug.debug) Debug.myAssert(false, "invalid proptype(" + propertyType + ")", true);
        }
        
        // Any other type code leaves property null, so nothing is added for that pair.
        if (property != null) {
            propertyTarget.addProperty(property);
        }
    }
}
