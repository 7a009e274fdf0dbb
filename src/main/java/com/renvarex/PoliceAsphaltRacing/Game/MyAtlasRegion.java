/*
 * Copies an atlas region and builds its TextureRegionDrawable once in the constructor. Every
 * getDrawable call then returns that same drawable instead of allocating a new one.
 */
package com.renvarex.PoliceAsphaltRacing.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyAtlasRegion extends TextureAtlas.AtlasRegion {
    private Drawable drawable;

    public MyAtlasRegion(TextureAtlas.AtlasRegion atlasRegion) {
        super(atlasRegion);
        drawable = new TextureRegionDrawable(atlasRegion);

    }

    public Drawable getDrawable() {
        return drawable;
    }
}
