package com.tf.writefilter.hwp97;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 추가 정보 블록의 한 레코드. 블록 ID 와 데이터 크기를 가진다.
 */
public abstract class HwpRecord
{
    /** 블록 ID (레코드 종류). */
    protected long id;

    /** 데이터 크기. */
    protected long size;

    /**
     * 레코드 종류(블록 ID)를 반환합니다.
     * @return 블록 ID
     */
    public long getType()
    {
        return id;
    }

    /**
     * [디버그 기능 - outline viewer에 보여줄 outline을 추가합니다]
     * @param node [out] 추가할 노드트리.
     */
    public abstract void addDebugNodes(DefaultMutableTreeNode node);
}
