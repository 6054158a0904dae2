/*
 * Serializable holder for a saved 12306 login (account, password and display name), set once in
 * the constructor and only read afterwards.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 保存的12306账号
 */
public class Account implements Serializable {
	private static final long serialVersionUID = 1L;
	private String account;
	private String password;
	private String name;

	public Account(String account, String password, String name) {
		this.account = account;
		this.password = password;
		this.name = name;
	}
	public String getAccount() {
		return account;
	}
	public String getPassword() {
		return password;
	}
	public String getName() {
		return name;
	}
}
