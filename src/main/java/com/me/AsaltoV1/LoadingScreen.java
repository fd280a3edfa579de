/*
 * Advances the shared asset loading each frame and moves to the main menu once loading is done.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class LoadingScreen extends AbstractScreen{

	public LoadingScreen(final AsaltoV1 game) {
		super(game);
	}

	@Override
	public void render(float delta) {
        // The switch happens before drawing, so the final frame still draws the loading image.
        if (AsaltoV1.manager.update()) // Load some, will return true if done loading
        	game.setScreen(game.MAIN);
       
        
        int anchoPantalla = Gdx.graphics.getWidth();
        int altoPantalla = Gdx.graphics.getHeight();
        
        // Guarded because `get` throws for an asset that is not loaded yet.
        if (AsaltoV1.manager.isLoaded("CARGANDO.png", Texture.class)){
        	game.SB.begin();
        	game.SB.draw(AsaltoV1.manager.get("CARGANDO.png",Texture.class),0,0,anchoPantalla,altoPantalla);
        	game.SB.end();
        }
	}

	@Override
	public void show() {

		
	}

	@Override
	public void hide() {

		
	}

	@Override
	public void dispose() {

		
	}

}
