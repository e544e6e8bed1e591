/*
 * Node whose getType returns NodeTypes.TYPE_B. clone builds a fresh node with the no-argument
 * constructor and copies over only id, rather than going through the copy constructor.
 */
package com.tf.writefilter.hwp2002;

public class TypedNodeB extends TypedNodeBase
{
    public TypedNodeB()
    {
    }

    public TypedNodeB( int value )
    {
        super(value);
    }

    public TypedNodeB( TypedNodeBase node )
    {
        super(node);
    }

    public RefCountedTable getType()
    {
        return NodeTypes.TYPE_B;
    }

    public Object clone()
    {
        TypedNodeB copy = new TypedNodeB();
        copy.id = id;

        return copy;
    }
}
