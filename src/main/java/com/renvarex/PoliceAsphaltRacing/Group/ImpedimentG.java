/*
 * Holds the road obstacles, pickups, helicopter and player of a PlayScreen in one scene2d group
 * and scrolls them each frame. Each add method makes an actor a child with the given visibility
 * and, for most kinds, also records it in a typed list. update walks those lists, moves visible
 * actors down the screen, plays cue sounds near the player and hides actors that pass below the
 * bottom edge. When trucks, normal cars, money and explosion cars are hidden, their ids are pushed
 * back onto collections on the PlayScreen.
 */
package com.renvarex.PoliceAsphaltRacing.Group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.NormalCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.Player;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.PoliceCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.PoliceCarHorizontal;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.RaceCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Car.Truck;
import com.renvarex.PoliceAsphaltRacing.Actor.ExplosionCar;
import com.renvarex.PoliceAsphaltRacing.Actor.Helicopter;
import com.renvarex.PoliceAsphaltRacing.Actor.Money;
import com.renvarex.PoliceAsphaltRacing.Actor.Overpass;
import com.renvarex.PoliceAsphaltRacing.Assets.Assets;
import com.renvarex.PoliceAsphaltRacing.Screen.PlayScreen;

public class ImpedimentG extends Group {
	/**
	 * The typed lists mirror the group's children so update can move each kind by its own rule;
	 * helicopters are never listed, so update never moves them.
	 */
	private Array<PoliceCarHorizontal> policeCarHorizontals = new Array<PoliceCarHorizontal>();
	private Array<PoliceCar> policeCars = new Array<PoliceCar>();
	private Array<RaceCar> raceCars = new Array<RaceCar>();
	private Array<Truck> trucks = new Array<Truck>();
	private Array<NormalCar> normalCars = new Array<NormalCar>();
	private Array<Money> moneys = new Array<Money>();
	private Array<ExplosionCar> explosionCars = new Array<ExplosionCar>();
	/**
	 * addOverpass must run before addPoliceCar, addPlayer or update, because all three dereference
	 * this field.
	 */
	private Overpass overpass;
	/**
	 * update uses the player's y as the reference for its sound cues, so addPlayer must run before
	 * the first update.
	 */
	private Player player;
	private PlayScreen playScreen;

	public ImpedimentG(PlayScreen playScreen, float width, float height) {
		super();
		this.setSize(width, height);
		this.playScreen = playScreen;
	}

	public void addPoliceCarHorizontal(PoliceCarHorizontal policeCarHorizontal, boolean visible) {
		policeCarHorizontal.setVisible(visible);
		this.addActor(policeCarHorizontal);
		policeCarHorizontals.add(policeCarHorizontal);
	}

	public void addRaceCar(RaceCar raceCar, boolean visible) {
		raceCar.setVisible(visible);
		this.addActor(raceCar);
		raceCars.add(raceCar);
	}

	public void addPoliceCar(PoliceCar policeCar, boolean visible) {
		policeCar.setVisible(visible);
		this.addActor(policeCar);
		policeCars.add(policeCar);
		// addActor draws each new child above earlier ones, so the overpass is raised again to
		// stay over the new police car.
		overpass.toFront();
	}

	public void addTruck(Truck truck, boolean visible) {
		truck.setVisible(visible);
		this.addActor(truck);
		trucks.add(truck);
	}

	public void addNormalCar(NormalCar normalCar, boolean visible) {
		normalCar.setVisible(visible);
		this.addActor(normalCar);
		normalCars.add(normalCar);
	}

	public void addOverpass(Overpass overpass, boolean visible) {
		this.overpass = overpass;
		this.overpass.setVisible(visible);
		this.addActor(overpass);
	}

	public void addPlayer(Player player, boolean visible) {
		player.setVisible(visible);
		this.addActor(player);
		this.player = player;
		// Same reordering as in addPoliceCar, so the player passes under the overpass.
		overpass.toFront();
	}

	public void addMoneny(Money money, boolean visible) {
		money.setVisible(visible);
		this.addActor(money);
		moneys.add(money);
	}

	/**
	 * Only made a child here; updateHelicopter later toggles it and brings it above every sibling.
	 */
	public void addHelicopter(Helicopter helicopter, boolean visible) {
		helicopter.setVisible(visible);
		this.addActor(helicopter);
	}

	public void addExplosionCar(ExplosionCar explosionCar, boolean visible) {
		explosionCar.setVisible(visible);
		this.addActor(explosionCar);
		explosionCars.add(explosionCar);
	}

	/**
	 * These update methods only toggle visibility; a hidden actor stays a child and is skipped by
	 * the movement step in update.
	 */
	public void updatePoliceCarHorizontal(PoliceCarHorizontal policeCarHorizontal, boolean visible) {
		policeCarHorizontal.setVisible(visible);
	}

	public void updateTruck(Truck truck, boolean visible) {
		truck.setVisible(visible);
	}

	public void updateNormalCar(NormalCar normalCar, boolean visible) {
		normalCar.setVisible(visible);
	}

	public void updateOverpass(Overpass overpass, boolean visible) {
		overpass.setVisible(visible);
	}

	public void updatePoliceCar(PoliceCar policeCar, boolean visible) {
		policeCar.setVisible(visible);
	}

	public void updateMoneny(Money money, boolean visible) {
		money.setVisible(visible);
	}

	public void updateHelicopter(Helicopter helicopter, boolean visible) {
		helicopter.setVisible(visible);
		helicopter.toFront();
	}

	public void updateExplosionCar(ExplosionCar explosionCar, boolean visible) {
		explosionCar.setVisible(visible);
	}

	/**
	 * Each step is a distance per frame: road-bound actors use speed * delta, so speed 300 at
	 * delta 0.016 moves them 4.8 units down, while race cars, trucks and normal cars use their own
	 * getSpeed. An actor is hidden once y < -(height + 100), so a height of 120 hides it below y =
	 * -220.
	 */
	public void update(float delta, float speed) {
		for (PoliceCarHorizontal policeCarHorizontal : policeCarHorizontals) {
			if (policeCarHorizontal.isVisible()) {
				policeCarHorizontal.setY(policeCarHorizontal.getY() - speed * delta);
				// Fires while the car is still more than 50 units above the player; the isPlaying
				// check stops the sound restarting every frame.
				if (policeCarHorizontal.getY() > player.getY() + 50f && !Assets.instance.sound.canhsatdungyen.isPlaying()) {
					Assets.instance.sound.canhsatdungyen.play();
				}
			}
			// Runs outside the visibility check, so it also applies to actors that are already
			// hidden.
			if (policeCarHorizontal.getY() < -policeCarHorizontal.getHeight() - 100f) {
				policeCarHorizontal.setVisible(false);
			}
		}
		for (RaceCar raceCar : raceCars) {
			// Race cars whose getRun is true are skipped entirely here, both for movement and for
			// hiding.
			if (!raceCar.getRun()) {
				if (raceCar.isVisible()) {
					raceCar.setY(raceCar.getY() - raceCar.getSpeed() * delta);
				}
				if (raceCar.getY() < -raceCar.getHeight() - 100f) {
					raceCar.setVisible(false);
				}
			}
		}

		for (Truck truck : trucks) {
			if (truck.isVisible()) {
				truck.setY(truck.getY() - truck.getSpeed() * delta);
				// Fires while the truck's y lies in the 20 units just below the player's, e.g. a
				// player at y 200 gives 180 < y < 200.
				if (truck.getY() < player.getY() && truck.getY() > player.getY() - 20f
						&& !Assets.instance.sound.tranhxetai.isPlaying()) {
					Assets.instance.sound.tranhxetai.play();
				}
			}

			// Trucks, normal cars, money and explosion cars hand back their id when hidden,
			// whereas police cars, race cars and the overpass are only hidden.
			if (truck.getY() < -truck.getHeight() - 100f) {
				truck.setVisible(false);
				playScreen.truckID.push(truck.getId());

			}
		}

		for (NormalCar normalCar : normalCars) {
			if (normalCar.isVisible()) {
				normalCar.setY(normalCar.getY() - normalCar.getSpeed() * delta);
			}
			if (normalCar.getY() < -normalCar.getHeight() - 100f) {
				normalCar.setVisible(false);
				playScreen.normalCarID.push(normalCar.getId());
			}
		}

		// The overpass moves at road speed and cues the diquaduongcaotoc sound while it is more
		// than 50 units above the player.
		if (overpass.isVisible()) {
			overpass.setY(overpass.getY() - speed * delta);
			if (overpass.getY() > player.getY() + 50f && !Assets.instance.sound.diquaduongcaotoc.isPlaying()) {
				Assets.instance.sound.diquaduongcaotoc.play();
			}
		}
		if (overpass.getY() < -overpass.getHeight() - 100f) {
			overpass.setVisible(false);
		}
		// Money and explosion cars also move at road speed rather than at a speed of their own.
		for (Money money : moneys) {
			if (money.isVisible()) {
				money.setY(money.getY() - speed * delta);

			}
			if (money.getY() < -money.getHeight() - 100f) {
				money.setVisible(false);
				playScreen.moneyID.push(money.getId());
			}
		}
		for (ExplosionCar explosionCar : explosionCars) {
			if (explosionCar.isVisible()) {
				explosionCar.setY(explosionCar.getY() - speed * delta);
			}
			if (explosionCar.getY() < -explosionCar.getHeight() - 100f) {
				explosionCar.setVisible(false);
				playScreen.explosionCarID.push(explosionCar.getId());
			}
		}
	}

}
