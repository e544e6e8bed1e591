/*
 * Pairs an integer value with a rule code from RULE_0, RULE_1 or RULE_2 (checked only under
 * debug), defaulting to value 0 with RULE_0; equals compares both fields.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;

public class RulePair
{
	
	public static final int RULE_0 = 0;
	public static final int RULE_2 = 2;
	public static final int RULE_1 = 1;

	private int value;
	private int rule;
	
	public RulePair()
	{
		this(0, RULE_0);
	}
	
	public RulePair(int value, int rule)
	{
	 	setValue(value);
		setRule(rule);
	}
	
	protected int getValue()
	{
		return value;
	}

	protected int getRule()
	{
		return rule;
	}
	
	protected void setValue(int value)
	{
		this.value = value;
	}

	protected void setRule(int rule)
	{
		if (Debug.debug) com.tf.writefilter.Debug.myAssert(rule==RULE_0 || rule==RULE_1 || rule==RULE_2, "invalid rule...", true);
		this.rule = rule;
	}
	
	public boolean equals(Object obj)
	{
		if(obj instanceof RulePair)
		{
			RulePair aRulePair = (RulePair)obj;
			if(value == aRulePair.value && rule == aRulePair.rule)
				return true;
			else
				return false;
		}
		else
			return false;
	}
}
