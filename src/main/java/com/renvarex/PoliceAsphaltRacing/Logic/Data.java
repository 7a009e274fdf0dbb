/*
 * Holds a money and score pair; both stay zero until create sets them.
 */
package com.renvarex.PoliceAsphaltRacing.Logic;

public class Data {
	int money = 0;
	int score = 0;

	public void create(int money, int score) {
		this.money = money;
		this.score = score;
	}

	public int getMoney() {
		return money;
	}

	public int getScore() {
		return score;
	}

}
