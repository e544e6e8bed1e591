/*
 * Appends to a paragraph the fixed sequence of six runs that encode a ruby field. In order, they
 * are: a type-0 field character, a TextElement2 built from 75, the given ruby element with the
 * given run properties, another TextElement2 from 75, then type-1 and type-2 field characters.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;

public class RubyRuns {

    // ruby 엘리먼트를 만들기 위해 필요한 ruby field RunElement를 추가
    public static void addRubyRuns(TextElement2 rubyElement, Paragraph p, RunProperties rubyRunProperties) { 
        // fieldChar begin
        RunElement r  = new RunElement();
        // The order of the addRun calls fixes the run order in the paragraph. The type-0 character
        // must come first and the type-2 character last, so the field's runs stay between them.
        r.setContent(new FieldCharElement(0));        
        p.addRun(r);        
        
        // ruby fieldCodeKey
        r = new RunElement();
        r.setContent(new TextElement2(75));
        p.addRun(r);
        
        // rubyElement
        if (Debug.debug) {
            // In debug mode the given element must have value 16.
            Debug.myAssert(rubyElement.getValue()==16);
        }
        r = new RunElement();
        r.setContent(rubyElement);
        // Only this run receives rubyRunProperties. None of the other five runs has properties set
        // here.
        r.setRunProperties(rubyRunProperties);
        p.addRun(r);

        // ruby fieldCodeKey
        r = new RunElement();
        r.setContent(new TextElement2(75));
        p.addRun(r);        

        // fieldChar separator
        r = new RunElement();
        r.setContent(new FieldCharElement(1));        
        p.addRun(r);
        
        // fieldChar end
        r = new RunElement();
        r.setContent(new FieldCharElement(2));
        p.addRun(r);        
    }
}
