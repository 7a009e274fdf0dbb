/*
 * Tests a circle against an axis-aligned rectangle: clamping finds the rectangle point nearest the
 * center, and it is a hit when that point's squared distance is within the squared radius.
 */
package com.renvarex.PoliceAsphaltRacing.Logic;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;

// Kiểm tra va chạm giữa hình tròn và hình chữ nhật

public class Collision {
	public boolean Overlaps(Circle circle, Rectangle rect) {
		float centerX = circle.x, centerY = circle.y;
		// A circle of radius 20 counts as radius 15 here.
		float radius = circle.radius - 5;
		if (centerX <= rect.x) {
			centerX = rect.x;
		} else if (centerX >= rect.x + rect.width) {
			centerX = rect.x + rect.width;
		}
		if (centerY <= rect.y) {
			centerY = rect.y;
		} else if (centerY >= rect.y + rect.height) {
			centerY = rect.y + rect.height;
		}
		float distance = ((float) Math.pow(circle.x - centerX, 2) + (float) Math.pow(circle.y - centerY, 2));
		return distance <= radius * radius;
	}
}
