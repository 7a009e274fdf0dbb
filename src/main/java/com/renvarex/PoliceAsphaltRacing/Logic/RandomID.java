/*
 * Keeps a queue of integers in arrayList and a copy of its shuffled order in value. create fills
 * both, either with 0 to max-1 or with a given array. pop reads the head without taking it out,
 * remove drops the head, and reset and push put numbers back in.
 */
package com.renvarex.PoliceAsphaltRacing.Logic;

import java.util.ArrayList;
import java.util.Collections;

public class RandomID {
	private ArrayList<Integer> arrayList = new ArrayList<>();
	private ArrayList<Integer> value = new ArrayList<>();
	private int max;

	/**
	 * With max 3 the queue holds 0, 1 and 2 in random order, such as 2, 0, 1; a max of 0 or less
	 * leaves it empty.
	 */
	public void create(int max) {
		this.max = max;
		arrayList.clear();
		for (int i = 0; i < max; i++) {
			arrayList.add(i);
		}
		Collections.shuffle(arrayList);
		for (int i = 0; i < arrayList.size(); i++) {
			value.add(arrayList.get(i));
		}

	}

	public void create(int[] value) {
		arrayList.clear();
		for (int i = 0; i < value.length; i++) {
			arrayList.add(value[i]);
		}
		Collections.shuffle(arrayList);
		for (int i = 0; i < arrayList.size(); i++) {
			this.value.add(arrayList.get(i));
		}
	}

	/**
	 * reset đưa giá trị của value vào arraylist
	 */
	public void reset() {
		// Appends in the saved shuffle order after whatever is still queued, without clearing
		// first.
		for (int i = 0; i < value.size(); i++) {
			arrayList.add(value.get(i));
		}
	}

	/**
	 * push thêm 1 số cho arraylist
	 */
	public void push(int number) {
		// A number that is already queued is not added a second time.
		boolean check = false;
		for (int i = 0; i < arrayList.size(); i++) {
			if (arrayList.get(i) == number) {
				check = true;
			}
		}
		if (!check) {
			arrayList.add(number);
		}
	}

	public void push(int number, int i) {
		boolean check = false;
		for (int j = 0; j < arrayList.size(); j++) {
			if (arrayList.get(j) == number) {
				check = true;
			}
		}
		if (!check) {
			arrayList.add(value.get(number));
		}
	}

	public int getMax() {
		return max;
	}

	public void remove() {
		// Throws IndexOutOfBoundsException on an empty queue, where pop returns -1 instead.
		arrayList.remove(0);
	}

	public ArrayList<Integer> getValue() {
		return value;
	}

	/**
	 * Lấy phần tử đầu tiên trong arraylist
	 */
	public int pop() {
		int data = -1;
		if (!arrayList.isEmpty()) {
			data = arrayList.get(0);
		}
		return data;
	}

	public void show() {
		for (int i = 0; i < arrayList.size(); i++) {
			System.out.println("" + arrayList.get(i));
		}
		System.err.println("-------------------");
	}

	public int size() {
		return arrayList.size();
	}
}
