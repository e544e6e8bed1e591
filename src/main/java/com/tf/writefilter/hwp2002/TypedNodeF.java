/*
 * Node whose getType returns NodeTypes.TYPE_F; each constructor passes its argument straight to
 * TypedNodeBase.
 */
package com.tf.writefilter.hwp2002;

public class TypedNodeF extends TypedNodeBase
{
    public TypedNodeF()
    {
    }

    public TypedNodeF( int value )
    {
        super(value);
    }

    public TypedNodeF( TypedNodeBase node )
    {
        super(node);
    }

    public RefCountedTable getType()
    {
        return NodeTypes.TYPE_F;
    }
}
