/*
 * Shows the unlock menu: a background, a row of three level buttons, QR and NFC buttons below
 * them, and an exit button near the bottom. show computes sizes from the screen height, builds the
 * stage on the game's shared SpriteBatch and makes it the input processor; render only advances
 * and draws that stage. Every button's touch listener switches to game.MAIN.
 */
package com.me.AsaltoV1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class UnlockScreen extends AbstractScreen {
	
	private Stage stage;	
		
	private TextureRegion  tituloReg;
	private TextureRegion  SalirBoton;
	//BOTONES NIVEL
	private TextureRegion  DES_1_boton;
	private TextureRegion  DES_2_boton;
	private TextureRegion  DES_3_boton;
	private TextureRegion  QRboton;
	private TextureRegion  NFCboton;
		
	private int Alto = 0;
	private int Ancho = 0;	
	private int Margen = 0;
	private int AnchoBoton = 0;
	private int AltoBoton = 0;
	/**
	 * This starts at 100 but is overwritten in show before any button uses it, with the same 15%
	 * of the height as AnchoBoton.
	 */
	private int DES = 100;	
	
	
	public UnlockScreen(AsaltoV1 game) {
    	super(game);
	}
	
	public void show() {
    	//Calculos relativos a la cantidad de Pixels que posee el dispositivo
    	this.Alto = (int)game.AltoPantalla;
    	this.Ancho = (int)game.AnchoPantalla;    	
    	this.Margen = (int) (Alto * 0.015);
    	AnchoBoton = (int)(Alto * 0.15);
    	AltoBoton = (int)(Alto * 0.15);
    	// For a height of 720 this gives Margen 10, and AnchoBoton, AltoBoton and DES 108.
    	DES = (int)(Alto * 0.15);
    	//Se establecen los recursos de imagenes.
    	tituloReg = new TextureRegion(AsaltoV1.manager.get("UNLOCK.png", Texture.class), 300, 300);    	
    	SalirBoton = new TextureRegion(AsaltoV1.manager.get("SALIRboton.png", Texture.class),710,475);
    	// Each region is taken from the top-left of its texture at the given size, so only that
    	// part of the image is shown.
    	DES_1_boton = new TextureRegion(AsaltoV1.manager.get("DES_1_boton.png", Texture.class),64,64);
    	DES_2_boton = new TextureRegion(AsaltoV1.manager.get("DES_2_boton.png", Texture.class),64,64);
    	DES_3_boton = new TextureRegion(AsaltoV1.manager.get("DES_3_boton.png", Texture.class),64,64);
    	QRboton = new TextureRegion(AsaltoV1.manager.get("QRboton.png", Texture.class),175,175);
    	NFCboton = new TextureRegion(AsaltoV1.manager.get("NFCboton.png", Texture.class),128,128);

    	//Se asocian las imagenes que poseen listeners.    	
    	stage = new Stage(Ancho, Alto, true,game.SB);

    	//Fondo
    	Image imgFondo = new Image(tituloReg);
    	imgFondo.setFillParent(true);
    	stage.addActor(imgFondo);
    	
    	
    	//Se asocian las imagenes botones.        	
		//Salir
		Image imgSalir = new Image(SalirBoton);
		// This uses the same placement as the lobby's exit button: 162 by 108, centred, with its
		// bottom at 720/3 - 2*118 = 4.
		imgSalir.setBounds(Ancho/2-(int)(AnchoBoton*1.5)/2, Alto/3-(AltoBoton+Margen)*2, (int)(AnchoBoton*1.5), AltoBoton);
    	imgSalir.addListener(new InputListener() {        		
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            	game.setScreen(game.MAIN);            	
                return true;
            } 
        });
    	stage.addActor(imgSalir);    		    	
	
		// BOTON LEV.1
		Image imgDES_1 = new Image(DES_1_boton);
		// The level buttons share one row at y = Alto - 2 units, which is 504 at height 720, with
		// Margen between them. The left button spans Ancho/2-172 to Ancho/2-64, the middle one
		// Ancho/2-54 to Ancho/2+54, and the right one Ancho/2+64 to Ancho/2+172.
		imgDES_1.setBounds(Ancho/2-(DES+Margen)-DES/2, Alto-AltoBoton*2, DES, DES);
		imgDES_1.addListener(new InputListener() {        		
			// Returning true claims the touch, so the stage routes the rest of the gesture here.
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				game.setScreen(game.MAIN);            	
				return true;
			} 
		});
		stage.addActor(imgDES_1);    	
	
   		// BOTON LEV.2
   		Image imgDES_2 = new Image(DES_2_boton);
   		imgDES_2.setBounds(Ancho/2-DES/2, Alto-AltoBoton*2, DES, DES);
   		imgDES_2.addListener(new InputListener() {        		
   			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
   				game.setScreen(game.MAIN);            	
   				return true;
   			} 
   		});
   		stage.addActor(imgDES_2);     	
   	
   		// BOTON LEV.3
   		Image imgDES_3 = new Image(DES_3_boton);
   		imgDES_3.setBounds(Ancho/2+(DES+Margen)-DES/2, Alto-AltoBoton*2, DES, DES);
   		imgDES_3.addListener(new InputListener() {        		
   			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
   				game.setScreen(game.MAIN);            	
   				return true;
   			} 
   		});
   		stage.addActor(imgDES_3);    		
   	
   		// BOTON QR
   		Image imgQR = new Image(QRboton);
   		// QR and NFC use the same left and right columns as levels 1 and 3, at y = Alto - 5 units
   		// (180 at height 720), leaving the centre empty.
   		imgQR.setBounds(Ancho/2-(AnchoBoton+Margen)-AnchoBoton/2, Alto-AltoBoton*5, AnchoBoton, AnchoBoton);
   		imgQR.addListener(new InputListener() {        		
   			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
   				game.setScreen(game.MAIN);            	
   				return true;
   			} 
   		});
   		stage.addActor(imgQR);    
   	
   		// BOTON NFC
   		Image imgNFC = new Image(NFCboton);
   		imgNFC.setBounds(Ancho/2+(AnchoBoton+Margen)-AnchoBoton/2, Alto-AltoBoton*5, AnchoBoton, AnchoBoton);
   		imgNFC.addListener(new InputListener() {        		
   			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
   				game.setScreen(game.MAIN);            	
   				return true;
   			} 
   		});
   		stage.addActor(imgNFC);    
   	
 
    	 // Capturar el boton back del celular y menu
    	Gdx.app.getInput().setCatchBackKey(true);
    	// Back and menu presses are caught rather than passed to the system.
    	Gdx.app.getInput().setCatchMenuKey(true);  
    	
        // Con esto, el InputProcessor sera el escenario.
        Gdx.input.setInputProcessor(stage);
    }
    
    
    public void render(float delta) {
    	
    	//dibujar imagenes con sus acciones asociadas.
        stage.act();
        // The screen keeps no per-frame state of its own; everything drawn belongs to the stage
        // built in show.
        stage.draw();	
       
    }

    
    public void hide() {
    }
	
    /**
     * Nothing is released here; each show call builds a new stage and replaces the field.
     */
    public void dispose() {
    }


}
