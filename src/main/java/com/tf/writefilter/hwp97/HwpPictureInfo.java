/*
 * Reads a fixed-layout record that holds a start point and an end point between two length fields;
 * the debug tree labels the points as the start and end of an arc. read takes in a DWORD length,
 * four int coordinates and a second DWORD length. buildTreeNode shows these values when tree
 * output is enabled.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpPictureInfo extends GenericRecord
{
  /**
   * Expected value of detailLength1, though read compares against the literal 16 and only when
   * debugging.
   */
  public final static int INFO1_VALUE = 16;
  public final static int DEFAULT_FLAGS = 0;

  /* ** 내부데이터 */
  private int startX;
  private int startY;

  private int endX;
  private int endY;

  /* ** 읽기 쓰기 지원 함수 */
  public boolean read(HwpImportIO io)
  {
    detailLength1 = io.readDWord();

    // Mismatches are reported only in debug mode, and the values read are kept either way.
    if (DebugLog.debugEnabled) {
      DebugLog.myAssert(detailLength1 == 16, "Invalid info1 value...", true);
    }

    startX = io.readInt();
    startY = io.readInt();

    endX = io.readInt();
    endY = io.readInt();

    detailLength2 = io.readDWord();

    if (DebugLog.debugEnabled) {
      DebugLog.myAssert(detailLength2 == DEFAULT_FLAGS, "Invalid info2 value...", true);
    }

    return true;
  }

  /* ** 디버깅 지원 함수 */
  public DefaultMutableTreeNode buildTreeNode(DefaultMutableTreeNode context,HwpParaList pl, boolean proc_para_bfef)
  {
    // Returns null without touching context when tree output is off.
    if(!DebugLog.xmlTreeEnabled)
      return null;

    DefaultMutableTreeNode que = new DefaultMutableTreeNode("변형된 타원");
    DefaultMutableTreeNode attTag = new DefaultMutableTreeNode("-{속성}-");

    DefaultMutableTreeNode info = new DefaultMutableTreeNode("세부 정보");

    attTag.add(info);

    info.add(new DefaultMutableTreeNode("세부 정보 1의 길이 : " + detailLength1));
    info.add(new DefaultMutableTreeNode("세부 정보 2의 길이 : " + detailLength2));

    info.add(new DefaultMutableTreeNode("호의 시작 X좌표 : " + startX));
    info.add(new DefaultMutableTreeNode("호의 시작 Y좌표 : " + startY));

    info.add(new DefaultMutableTreeNode("호의 끝 X좌표 : " + endX));
    info.add(new DefaultMutableTreeNode("호의 끝 Y좌표 : " + endY));

    que.add(attTag);

    context.add(que);

    return que;
  }
}
