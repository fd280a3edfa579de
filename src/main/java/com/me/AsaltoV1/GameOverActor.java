/*
 * Puts a full-screen win or lose image on the gameplay stage. Touching the image resets the match
 * state in `GamePlayScreen` and returns to the main menu. The reset clears the turn, move and
 * attack counters and flags, empties the native protocol string and unblocks movement on every
 * board cell. The two branches differ only in the texture shown.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GameOverActor extends Actor{

	public GamePlayScreen gameplay;
	public AsaltoV1 game;
	/**
	 * `heganado` is unboxed by the `if`, so passing null throws a `NullPointerException`.
	 */
	public GameOverActor(final AsaltoV1 juego,final GamePlayScreen partida, Boolean heganado) {
		game=juego;
		gameplay=partida;
		if(heganado){
					// Takes the 710x475 region starting at the texture's corner; `setBounds` then
					// stretches it to fill the whole screen.
					TextureRegion Ganado =new TextureRegion(AsaltoV1.manager.get("HASGANADOboton.png",Texture.class),710,475) ;
					Image img11 = new Image(Ganado);
					img11.setBounds(0, 0,(int) juego.AnchoPantalla, (int) juego.AltoPantalla);
			
		      //Al tocar la imagen se reinicia la partida y se vuelve al menú principal
			  img11.addListener(new InputListener() {
					
					// Returning true claims the touch, so the stage stops passing it on to other
					// listeners.
					@Override 
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						gameplay.miTurno = true;
						game.mNativeFunctions.setProtocolo("");
						gameplay.turno=0;
						gameplay.guardadoMovida="-";
						// Walks rows up to `altoCASILLA` and columns up to `anchoCASILLA`,
						// matching the `[row][column]` indexing of `casillasListener`.
						for(int f=0;f<gameplay.tablero.altoCASILLA;f++){
							for(int c=0;c<gameplay.tablero.anchoCASILLA;c++){
								gameplay.tablero.casillasListener[f][c].DesbloqueaMOVER();
							}
						}
						gameplay.nArmasMOVIDAS=0;
						gameplay.nArmasATACADO=0;
						gameplay.nArmasAtacante=0;
						gameplay.nArmasDefensor=0;
						gameplay.ArmaColorear=0;
						gameplay.area=false;
						gameplay.areaAtaque=false;
						gameplay.Ataque=false;
						gameplay.guardadoMovidaVida=0;
						gameplay.guardadoAtaquePuntosAtaque=0;
						gameplay.m="";
						game.mNativeFunctions.setProtocolo("");

						gameplay.heGanado = false;
						gameplay.FinDelJuego=false;
						gameplay.pintaFinDelJuego=false;
						gameplay.enviarFin=false;
						gameplay.cancelado=false;
						// The state is reset before switching, so the next time `GAMEPLAY` is
						// shown it starts a fresh match from turn 0.
						game.setScreen(game.MAIN);
						return true;
					}
				});
			  partida.stage.addActor(img11);
		}else{
				// Lose branch: same region size and full-screen stretch as the win image, but from
				// the lose texture.
				TextureRegion Perdido =new TextureRegion(AsaltoV1.manager.get("HASPERDIDOboton.png",Texture.class),710,475) ;
				Image img11 = new Image(Perdido);
				img11.setBounds(0, 0,(int) juego.AnchoPantalla, (int) juego.AltoPantalla);
		
	      //Al tocar la imagen se reinicia la partida y se vuelve al menú principal
		  img11.addListener(new InputListener() {
				
				@Override 
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					gameplay.miTurno = true;
					game.mNativeFunctions.setProtocolo("");
						gameplay.turno=0;
						gameplay.guardadoMovida="-";
						for(int f=0;f<gameplay.tablero.altoCASILLA;f++){
							for(int c=0;c<gameplay.tablero.anchoCASILLA;c++){
								gameplay.tablero.casillasListener[f][c].DesbloqueaMOVER();
							}
						}
						gameplay.nArmasMOVIDAS=0;
						gameplay.nArmasATACADO=0;
						gameplay.nArmasAtacante=0;
						gameplay.nArmasDefensor=0;
						gameplay.ArmaColorear=0;
						gameplay.area=false;
						gameplay.areaAtaque=false;
						gameplay.Ataque=false;
						gameplay.guardadoMovidaVida=0;
						gameplay.guardadoAtaquePuntosAtaque=0;
						gameplay.m="";
						game.mNativeFunctions.setProtocolo("");

						gameplay.heGanado = false;
						gameplay.FinDelJuego=false;
						gameplay.pintaFinDelJuego=false;
						gameplay.enviarFin=false;
						gameplay.cancelado=false;
					game.setScreen(game.MAIN);
					return true;
				}
			});
		  	
		    // Only the Image is added to the stage; the GameOverActor itself is not.
		    partida.stage.addActor(img11);
		}

	}
}
