/*
 * Hands out random int ids, each unique within its own pool, primary or secondary; RtfReader also
 * adds ids read from input to these pools through the static getters, so new draws avoid them.
 */
package com.tf.writefilter.rtf;

import java.util.Random;
import java.util.Vector;

public class IdAllocator {

	private Vector primaryIds = /* ListDefinition.lsid */
	new Vector();

	private Vector secondaryIds = /* ListDefinition.tmpl */
	new Vector();

	private final RtfReader owner;

	public IdAllocator(final RtfReader owner) {
		this.owner = owner;
	}

	public int nextPrimaryId() {

		int next;
		do {

			// Retries until the draw is not already in the primary pool.
			next = new Random().nextInt();
		} while (primaryIds.contains(new Integer(next)));

		primaryIds.add(new Integer(next));
		return next;
	}

	public int nextSecondaryId() {

		int next;
		do {

			next = new Random().nextInt();
		} while (secondaryIds.contains(new Integer(next)));

		secondaryIds.add(new Integer(next));
		return next;
	}

	static Vector getPrimaryIds(IdAllocator allocator) {

		return allocator.primaryIds;
	}

	static Vector getSecondaryIds(IdAllocator allocator) {

		return allocator.secondaryIds;
	}
}
