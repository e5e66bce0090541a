/*
 * Login result record: BaseRet fields plus platform code, open id, nickname, user and login type,
 * registration channel, pf values, timestamps and a Vector of UserToken entries. The copy
 * constructor and copy() both duplicate every field declared here and build new UserToken objects
 * from each source token, so the two token lists hold distinct objects. The token getters map the
 * platform code to a token type number and look that type up with getTokenByType, which returns a
 * default UserToken when nothing matches.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;
import com.tencent.ysdk.framework.common.ePlatform;

import java.util.Vector;

public class UserLoginRet extends BaseRet
{

	public static final int USER_TYPE_OLD = 0;
	public static final int USER_TYPE_NEW = 1;

	public static final int LOGIN_TYPE_AUTH = 0;
	public static final int LOGIN_TYPE_AUTO = 1;
	public static final int LOGIN_TYPE_TIMER = 2;
	public static final int LOGIN_TYPE_LOGOUT = 3;

	/**
	 * Initial reg_channel until setRegChannel replaces it.
	 */
	public static final String DEFAULT_CHANNEL = "00000000";

	public int platform = ePlatform.None.val();
	public String open_id = "";
	public String nick_name = "";
	private int user_type = USER_TYPE_OLD;
	private String reg_channel = DEFAULT_CHANNEL;
	private int login_type = LOGIN_TYPE_AUTH;
	public String pf = "";
	public String pf_key = "";
	public long create_timestamp = 0;
	public long update_timestamp = 0;
	public Vector token = new Vector();

	public UserLoginRet()
	{
		super();
	}

	/**
	 * When other is null, the fields declared here keep their defaults.
	 */
	public UserLoginRet(UserLoginRet other)
	{
		super(other);

		if (other != null)
		{
			this.platform = other.platform;
			this.open_id = other.open_id;
			this.user_type = other.user_type;
			this.reg_channel = other.reg_channel;
			this.pf = other.pf;
			this.pf_key = other.pf_key;
			this.create_timestamp = other.create_timestamp;
			this.update_timestamp = other.update_timestamp;
			this.nick_name = other.nick_name;
			this.login_type = other.login_type;

			for (UserToken item : (Vector<UserToken>) other.token)
			{
				this.token.add(new UserToken(item));
			}
		}
	}

	public UserLoginRet(int flag, int errorcode, String msg, int platform)
	{
		super(flag, errorcode, msg);

		this.platform = platform;
	}

	public void copy(UserLoginRet src)
	{
		super.copy(src);

		if (src != null)
		{
			this.platform = src.platform;
			this.open_id = src.open_id;
			this.user_type = src.user_type;
			this.reg_channel = src.reg_channel;
			this.pf = src.pf;
			this.pf_key = src.pf_key;
			this.create_timestamp = src.create_timestamp;
			this.update_timestamp = src.update_timestamp;
			this.nick_name = src.nick_name;
			this.login_type = src.login_type;

			// Cleared first so copying onto a record that already holds tokens replaces them
			// instead of appending duplicates.
			this.token.clear();
			for (UserToken item : (Vector<UserToken>) src.token)
			{
				this.token.add(new UserToken(item));
			}
		}
	}

	/**
	 * Platform 2 reads token type 3 and platform 1 reads type 1; any other platform gets the value
	 * of a default UserToken. For example, platform 1 with tokens of type 2 then type 1 returns
	 * the second token's value.
	 */
	public String getAccessToken()
	{
		UserToken access_token;
		if (platform == 2)
		{
			access_token = getTokenByType(3);
		}
		else if (platform == 1)
		{
			access_token = getTokenByType(1);
		}
		else
		{
			access_token = new UserToken();
		}

		return access_token.value;
	}

	public String getPayToken()
	{
		UserToken pay_token;
		if (platform == 2)
		{
			// For platform 2 the pay token is the same type-3 token that getAccessToken returns;
			// platform 1 uses type 2 and platform 7 uses type 5.
			pay_token = getTokenByType(3);
		}
		else if (platform == 1)
		{
			pay_token = getTokenByType(2);
		}
        else if (platform == 7)
        {
            pay_token = getTokenByType(5);
        }
		else
		{
			pay_token = new UserToken();
		}

		return pay_token.value;
	}

	public String getRefreshToken()
	{
		UserToken refresh_token;
		// Only platform 2 has a refresh token (type 4); every other platform gets a default
		// UserToken's value.
		if (platform == 2)
		{
			refresh_token = getTokenByType(4);
		}
		else
		{
			refresh_token = new UserToken();
		}

		return refresh_token.value;
	}

	public int getUserType()
	{
		return user_type;
	}

	public void setUserType(int type)
	{
		user_type = type;
	}

	public String getRegChannel()
	{
		return reg_channel;
	}

	public void setRegChannel(String regChannel)
	{
		reg_channel = regChannel;
	}

	public int getLoginType()
	{
		return login_type;
	}

	public void setLoginType(int login_type)
	{
		this.login_type = login_type;
	}

	/**
	 * Linear scan that returns the first token whose type matches. When none matches, a new
	 * default UserToken comes back instead of null, which is why the getters can read .value
	 * directly.
	 */
	public UserToken getTokenByType(int tokenType)
	{
		for (int i = 0; i < token.size(); i++)
		{
			if (((UserToken) token.get(i)).type == tokenType)
			{
				return (UserToken) token.get(i);
			}
		}
		return new UserToken();
	}

	@Override
	public String toString()
	{
		String result = "UserLoginRet : \n";

		StringBuilder sb = new StringBuilder();
		sb.append("platform : " + platform + "\n");
		sb.append("open_id : " + open_id + "\n");
		sb.append("user_type :" + user_type + "\n");
		sb.append("login_type :" + getLoginType() + "\n");

		sb.append("pf :" + pf + "\n");
		sb.append("pf_key :" + pf_key + "\n");
		for (int i = 0; i < token.size(); i++)
		{
			UserToken userToken = (UserToken) token.get(i);
			String tokenType = "";
			// Labels token types 1 to 5 for the log text; any other type prints as Token_Unkown.
			switch (userToken.type)
			{
				case 1 :
					tokenType = "Token_QQ_Access";
					break;

				case 2 :
					tokenType = "Token_QQ_Pay";
					break;

				case 3 :
					tokenType = "Token_WX_Access";
					break;

				case 4 :
					tokenType = "Token_WX_Refresh";
					break;
                case 5 :
                    tokenType = "Token_GUEST_PAY";
                    break;
				default :
					tokenType = "Token_Unkown";
			}

			sb.append(tokenType + " : " + userToken.value + " expiration : " + userToken.expiration + "\n");
		}
		result += super.toString() + sb.toString();
		return result;
	}
}
