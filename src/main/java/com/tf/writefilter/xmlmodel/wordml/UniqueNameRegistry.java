/*
 * Hands out names made of letters and digits only, and remembers each name it returns so that
 * repeats get a numeric suffix.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.HashMap;
import java.util.Iterator;

public class UniqueNameRegistry {
    private HashMap names = new HashMap();
    
    public final String makeUnique(String s) {
        StringBuffer b = new StringBuffer();
        for (int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            if (!(c>='0' && c<='9') && !(c>='A' && c<='Z') && !(c>='a' && c<='z')) continue;
            b.append(c);
        }
        // A string with no letters or digits becomes "a".
        if (b.length()==0) b.append('a');
        UniqueName[] entries = new UniqueName[names.size()];
        Iterator itr = names.keySet().iterator();
        for (int i=0; i<names.size(); i++) {
            entries[i] = (UniqueName)names.get((String)itr.next());
        }
        int max = -1;
        // max starts at -1 and rises once for each stored entry that matches the cleaned name. So
        // "My Style" returns MyStyle, then MyStyle0, then MyStyle1.
        for (int i=0; i<entries.length; i++) {
            UniqueName y = entries[i];
            if (new StringBuffer().append(y.name).append(y.suffix).toString().compareTo(b.toString())==0 ||
                y.name.compareTo(b.toString())==0) max++;
        }
        UniqueName x=new UniqueName(this, b.toString(), max);
        names.put(x.getUniqueName(), x);
        return x.getUniqueName();
        }
}
