/*
 * Node whose getType returns NodeTypes.TYPE_D; each constructor passes its argument straight to
 * TypedNodeBase.
 */
package com.tf.writefilter.hwp2002;

public class TypedNodeD extends TypedNodeBase
{
    public TypedNodeD()
    {
    }

    public TypedNodeD( int value )
    {
        super(value);
    }

    public TypedNodeD( TypedNodeBase node )
    {
        super(node);
    }

    public RefCountedTable getType()
    {
        return NodeTypes.TYPE_D;
    }
}
