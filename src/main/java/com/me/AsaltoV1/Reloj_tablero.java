/*
 * Shows a four-frame waiting animation over the loading image while the turn is pending, asking
 * mNativeFunctions.CheckGameLOAD for the game every two seconds. When the game is flagged as
 * updated, with a non-blank protocol different from gameplay.m, it hands the turn to this player
 * or marks the game cancelled. It then clears the update flag and opens GAMEPLAY. show must run
 * before render.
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

//PINTA LA ANIMACION DE ESPERA MIENTRAS LLEGA LA PARTIDA
public class Reloj_tablero extends AbstractScreen{

	private Stage stage;
	private TextureRegion tituloReg; //Fondo de carga
	
	Animation RelojAnimacion;
	
	private int Margen, Alto, Ancho, AnchoBoton, AltoBoton;
	float elapsedTime = 1;
	float esperaCarga = 0;
	/**
	 * Screen whose miTurno, cancelado, m and turno fields this screen reads and sets.
	 */
	private GamePlayScreen gameplay;
	
	public Reloj_tablero(AsaltoV1 game,GamePlayScreen gameplay) {
		super(game); 
		this.gameplay = gameplay;
	}

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw(); 
		// The game load is requested on the first pass and then about once every 2 seconds,
		// counted down over the frames without blocking the render thread.
		esperaCarga -= delta;
		if (esperaCarga <= 0)
		{
			esperaCarga = 2;
			game.mNativeFunctions.CheckGameLOAD();
		}
		
		// A protocol equal to gameplay.m counts as nothing new, so an unchanged game keeps this
		// screen waiting.
		if(game.mNativeFunctions.getPartidaActualizada() && !"".equals(game.mNativeFunctions.getProtocolo()) && !game.mNativeFunctions.getProtocolo().equals(gameplay.m)){
			// A "Cancelado" protocol, or a turno equal to gameplay.turno, falls into the else
			// branch and is treated as a cancelled game.
			if(!"Cancelado".equals(game.mNativeFunctions.getProtocolo()) && game.mNativeFunctions.getTurno()!=gameplay.turno){//CHECK si no le cancelaron y es mi turno
				gameplay.miTurno = true;
				gameplay.cancelado = false;
				// Clearing the flag means the next switch needs a fresh update from the poll.
				game.mNativeFunctions.setPartidaActualizada(false);
				game.setScreen(game.GAMEPLAY);
			}
			else{																								//CANCELADO
				gameplay.miTurno = false;
				gameplay.cancelado = true;
				// Setting the protocol to gameplay.m makes the outer test false on later frames,
				// so this branch acts once per update.
				game.mNativeFunctions.setProtocolo(gameplay.m);
				game.mNativeFunctions.setPartidaActualizada(false);
				game.setScreen(game.GAMEPLAY);
			}
		}
		
		elapsedTime += Gdx.graphics.getDeltaTime();
		TextureRegion frame = RelojAnimacion.getKeyFrame(elapsedTime, true);
		game.SB.begin();	
		// Same centred placement as the clock screen: 3.75 button widths wide, at a third of the
		// height.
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
		
		// Four frames at 0.3 seconds each, looped in render.
		RelojAnimacion = new Animation(0.3f, 
				new TextureRegion(AsaltoV1.manager.get("EsperaTe1.png", Texture.class),680,285), 
				new TextureRegion(AsaltoV1.manager.get("EsperaTe2.png", Texture.class),680,285), 
				new TextureRegion(AsaltoV1.manager.get("EsperaTe3.png", Texture.class),680,285),
				new TextureRegion(AsaltoV1.manager.get("EsperaTe4.png", Texture.class),680,285));
		stage = new Stage(Ancho, Alto, true, game.SB);
		
		//Imagen De Cargando
		tituloReg = new TextureRegion(AsaltoV1.manager.get("CARGANDO.png", Texture.class),1024,1024);	//FONDO
		Image imgFondo = new Image(tituloReg);
		imgFondo.setFillParent(true);
		
		

	    imgFondo.addListener(new InputListener() {
	       public boolean touchDown(InputEvent event, float x, float y,
	                     int pointer,
	                     int button) {
	       return true;
	       }
	    });
	    
	    stage.addActor(imgFondo);
		
		Gdx.app.getInput().setCatchBackKey(true);
		Gdx.app.getInput().setCatchMenuKey(true);
		// The stage takes input only after the background image and its listener are added.
		Gdx.input.setInputProcessor(stage); //cargamos el imput processor despues de las imagenes estaticas
	}
	
	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}



}
