/*
 * Plain holder for one car's stats: id, name, minimum and maximum speed, acceleration and money,
 * each with a getter and setter.
 */
package com.renvarex.PoliceAsphaltRacing.Logic;

// CARS

public class Car {
	int id;
	String name;
	float speedMin;
	float speedMax;
	int acceleration;
	int money;

	public Car() {
	}

	/**
	 * Sets all six fields and returns this same object, so new Car().create(...) builds a filled
	 * car in one expression.
	 */
	public Car create(int id, String name, float speedMin, float speedMax, int acceleration, int money) {
		this.id = id;
		this.name = name;
		this.speedMin = speedMin;
		this.speedMax = speedMax;
		this.acceleration = acceleration;
		this.money = money;
		return this;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSpeedMax(float speedMax) {
		this.speedMax = speedMax;
	}

	public void setSpeedMin(float speedMin) {
		this.speedMin = speedMin;
	}

	public void setAcceleration(int acceleration) {
		this.acceleration = acceleration;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public float getSpeedMax() {
		return speedMax;
	}

	public float getSpeedMin() {
		return speedMin;
	}

	public int getAcceleration() {
		return acceleration;
	}

	public int getMoney() {
		return money;
	}
}
