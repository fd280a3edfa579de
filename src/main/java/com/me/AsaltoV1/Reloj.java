/*
 * Shows a looping three-frame clock animation over a full-screen loading image while waiting for
 * the match protocol from mNativeFunctions. Each render draws the stage and then checks the
 * protocol. Any non-blank value leaves this screen: "Cancelado" is reset and sends the player to
 * SALON, and any other value opens GAMEPLAY. show must run before render, because it builds the
 * stage and the animation that render uses.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

//IMPORTA LA IMAGEN RELOJ Y LA PINTA GIRANDO LAS AGUJITAS

public class Reloj extends AbstractScreen{

	private Stage stage;
	private TextureRegion tituloReg; //Fondo de carga
	
	Animation RelojAnimacion;
	
	private int Margen, Alto, Ancho, AnchoBoton, AltoBoton;
	float elapsedTime = 1;
	
	public Reloj(AsaltoV1 game) {
		super(game); 
	}

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw(); //por si hubiera botones
		//Espera a que llegue el protocolo de la partida
		if(!"".equals(game.mNativeFunctions.getProtocolo())){
			if("Cancelado".equals(game.mNativeFunctions.getProtocolo())){
				// The protocol is reset before leaving, so a later visit to this screen doesn't
				// return to SALON at once.
				game.mNativeFunctions.setProtocolo("");
				game.setScreen(game.SALON); 
			}
			else{
				game.setScreen(game.GAMEPLAY);
			}
		}
		
		elapsedTime += Gdx.graphics.getDeltaTime();
		// The true flag loops the frames, each shown for 0.2 seconds.
		TextureRegion frame = RelojAnimacion.getKeyFrame(elapsedTime, true);
		
		game.SB.begin();	
		// The frame is centred horizontally at a third of the height. For example, with a height
		// of 1080, AnchoBoton is 162, so the frame is 606 wide ((int)202.5 * 3) and 486 high.
		game.SB.draw(frame, (Ancho/2) - (((int)(AnchoBoton * 1.25) * 3)/2), Alto/3, (int)(AnchoBoton * 1.25) * 3, AltoBoton * 3);
		game.SB.end();
	}

	@Override
	public void show() {
		Alto = (int) game.AltoPantalla;
		Ancho =  (int) game.AnchoPantalla;
		
		Margen = (int) (Alto * 0.015);
		AnchoBoton = (int) (Alto * 0.15); //bloqueado para que siempre salgan iguales
		AltoBoton = (int) (Alto * 0.15);
		
		RelojAnimacion = new Animation(0.2f, new TextureRegion(AsaltoV1.manager.get("RELOJ.png", Texture.class),260,325), 
				new TextureRegion(AsaltoV1.manager.get("RELOJ2.png", Texture.class),260,325), new TextureRegion(AsaltoV1.manager.get("RELOJ3.png", Texture.class),260,325));
		stage = new Stage(Ancho, Alto, true, game.SB);
		
		//Imagen De Cargando
		tituloReg = new TextureRegion(AsaltoV1.manager.get("CARGANDO.png", Texture.class),1024,1024);	//FONDO
		Image imgFondo = new Image(tituloReg);
		imgFondo.setFillParent(true);
		
		

	    // Returning true makes the background take every touch on it.
	    imgFondo.addListener(new InputListener() {
	       public boolean touchDown(InputEvent event, float x, float y,
	                     int pointer,
	                     int button) {
	       return true;
	       }
	    });
	    
	    stage.addActor(imgFondo);
		
		// Catching Back and Menu keeps those keys from reaching the system while this screen
		// waits.
		Gdx.app.getInput().setCatchBackKey(true);
		Gdx.app.getInput().setCatchMenuKey(true);
		Gdx.input.setInputProcessor(stage); //cargamos el imput processor despues de las imagenes estaticas
	}
	
	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}



}
