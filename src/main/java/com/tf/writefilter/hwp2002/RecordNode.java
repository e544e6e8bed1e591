/*
 * A shape node that creates and owns its own ShapeContext, optionally tied to an owner, and
 * detaches it on finalization. attach always works against that own context and fails if it is
 * invalid.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

public class RecordNode extends ShapeNode {
	private ShapeContext context;
	private static final int FLAGS_MASK;

	public RecordNode() {
		context = null;
		context = new ShapeContext(null, this);
	}

	public RecordNode(ShapeOwner owner) {
		context = null;
		context = new ShapeContext(owner, this);
	}

	protected void finalize() {
		detach(context);
	}

	public long getTypeCode() {
		return 51L;
	}

	public boolean attach(ShapeContext shapecontext, HwpControl hwpcontrol) {
		if (DebugLog.assertEnabled) {
			DebugLog.verify(shapecontext == null);
		}
		if (DebugLog.assertEnabled) {
			DebugLog.verify(hwpcontrol == null);
		}
		if (!context.isValid()) {
			return false;
		}
		if (!super.attach(context, hwpcontrol)) {
			return false;
		}
		if (DebugLog.assertEnabled) {
			DebugLog.check(false, "not yet");
		}
		return true;
	}

	public ShapeContext getContext() {
		return context;
	}

	public final void reset() {
		update(false);
	}

	/**
	 * A forced update marks dirtyFlags as 0xf03, refreshes and then commits. Without force,
	 * nothing happens unless dirtyFlags is nonzero, and commit is skipped.
	 */
	public final void update(boolean flag) {
		if (flag || dirtyFlags != 0) {
			if (flag) {
				dirtyFlags = 0xf03;
			}
			refresh();
			if (flag) {
				commit();
			}
		}
	}

	public final void validate() {
		if (DebugLog.assertEnabled) {
			DebugLog.check(false, "not yet");
		}
	}

	public final ShapeStyle getStyle() {
		return context.getStyle();
	}

	/**
	 * After recalc, bit 0x800 also recalculates every following sibling; then every bit except 2
	 * is cleared. Starting from 0xf03, the siblings are recalculated and 2 remains.
	 */
	public final void refresh() {
		recalc();
		if ((dirtyFlags & 0x800) == 2048) {
			refreshChildren();
		}
		dirtyFlags &= 2;
	}

	private final void refreshChildren() {
		ShapeNode shapenode = getNext();
		for (; shapenode != null; shapenode = shapenode.getNext()) {
			shapenode.recalc();
		}

	}

	static {
		FLAGS_MASK = ObjectKinds.bit(17)
				| ObjectKinds.bit(18)
				| ObjectKinds.bit(21)
				| ObjectKinds.bit(11);
	}

	/** The document settings this section's list carries. */
	public ShapeContext getProperties() {
		return context;
	}
}
