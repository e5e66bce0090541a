/*
 * Relation query result: BaseRet fields plus a platform code, an info type (only USER_INFO is
 * defined) and a Vector of PersonInfo entries, with a toString that prints the entry count
 * followed by each person.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;
import com.tencent.ysdk.framework.common.ePlatform;

import java.util.Vector;

public class UserRelationRet extends BaseRet
{
	public static final int USER_INFO = 1;

	public int platform = ePlatform.None.val();
	public int info_type = USER_INFO;
	public Vector persons = new Vector();

	public UserRelationRet()
	{
		super();
	}

	@Override
	public String toString()
	{
		String result = "";

		// A null persons Vector prints as zero friends instead of throwing.
		if (this != null && persons != null)
		{
			result = super.toString() + "friends(num): " + persons.size() + ";";

			StringBuilder sb = new StringBuilder();
			for (int count = 0; count < persons.size(); count++)
			{
				sb.append(((PersonInfo) persons.get(count)).toString());
			}
			result += sb.toString();
		}
		else
		{
			result = "friends(num): 0;";
		}
		return result;
	}
}
