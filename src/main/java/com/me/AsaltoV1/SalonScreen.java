/*
 * Builds the lobby menu, where the player can go back to the main screen, open their games, or
 * start a match against a random or chosen opponent. show sizes every button from the screen
 * height, builds a stage drawn with the game's shared SpriteBatch, attaches touch listeners and
 * makes the stage the input processor, so it must run before render. Each match button first asks
 * the native layer whether the player is signed in. While signed out, render draws a looping
 * three-frame clock over the menu with the same batch and keeps requesting a reconnect.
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

public class SalonScreen extends AbstractScreen {
	
	//NativeFunctions del main
	public NativeFunctions mNativeFunctions;
		
	private Stage stage;	
	private String mensaje;
	
	private TextureRegion  tituloReg;
	private TextureRegion  SalirBoton;
	private TextureRegion  AleatorioBoton;
	private TextureRegion  AmigoBoton;
	private TextureRegion  MisPartidasBoton;

	
	private int Alto = 0;
	private int Ancho = 0;	
	private int Margen = 0;
	private int AnchoBoton = 0;
	private int AltoBoton = 0;
	
	Animation RelojAnimacion;
	
	//Tiempo para la animacion
	float elapsedTime = 1;
		
	public SalonScreen(AsaltoV1 game,NativeFunctions nativeFunctions) {
    	super(game);
    	mNativeFunctions = nativeFunctions;
    }

    public void show() {
    	//Calculos relativos a la cantidad de Pixels que posee el dispositivo
    	this.Alto = (int)game.AltoPantalla;
    	this.Ancho = (int)game.AnchoPantalla;    	
    	// The margin is 1.5% of the height and each button unit is 15%, both truncated to int. For
    	// a height of 720 that gives Margen 10 and AnchoBoton and AltoBoton 108.
    	Margen = (int) (Alto * 0.015);
    	AnchoBoton = (int)(Alto * 0.15);
    	AltoBoton = (int)(Alto * 0.15);
    	   	    	
    	//Se establecen los recursos de imagenes.
    	tituloReg = new TextureRegion(AsaltoV1.manager.get("SALON.png", Texture.class), 815, 610);    	
    	// TextureRegion(texture, width, height) takes a region of that size from the texture's
    	// top-left corner, so only that part of each image is shown.
    	SalirBoton = new TextureRegion(AsaltoV1.manager.get("SALIRboton.png", Texture.class), 710,475);
    	AleatorioBoton = new TextureRegion(AsaltoV1.manager.get("ALEATORIOboton.png", Texture.class),710,475);
    	AmigoBoton = new TextureRegion(AsaltoV1.manager.get("AMIGOboton.png", Texture.class),710,475);
    	MisPartidasBoton = new TextureRegion(AsaltoV1.manager.get("MIS_PARTIDASboton.png", Texture.class),710,475);

    	//Se asocian las imagenes que poseen listeners.    	
    	stage = new Stage(Ancho, Alto, true,game.SB);

    	//Fondo
    	Image imgFondo = new Image(tituloReg);
    	imgFondo.setFillParent(true);
    	stage.addActor(imgFondo);
    	
    	
    	//Se asocian las imagenes botones.        	
		//Salir
		Image imgSalir = new Image(SalirBoton);
		// With AnchoBoton 108 and Margen 10, this button is 162 by 108, centred horizontally, with
		// its bottom at 720/3 - 2*118 = 4.
		imgSalir.setBounds(Ancho/2-(int)(AnchoBoton*1.5)/2, Alto/3-(AltoBoton+Margen)*2, (int)(AnchoBoton*1.5), AltoBoton);
    	imgSalir.addListener(new InputListener() {        		
            // Returning true claims the touch, so the stage routes the rest of that gesture to
            // this listener.
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            	game.setScreen(game.MAIN);            	
                return true;
            } 
        });
    	stage.addActor(imgSalir);       

    	//Partidas
		Image imgMisPartidas = new Image(MisPartidasBoton);
		// This is the widest button, four units wide and 2.6 high: at height 720 it is 432 by 280,
		// starting at y 389.
		imgMisPartidas.setBounds(Ancho/2-(AnchoBoton*4)/2, (int)(Alto/1.85), (AnchoBoton*4), (int)(AltoBoton*2.6));
    	imgMisPartidas.addListener(new InputListener() {        		
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {            
            	// When signed out, the screen stays put; an alert is shown and a reconnect is
            	// requested instead, and the touch is still claimed.
            	if (mNativeFunctions.isSignedIn()) {
            		mNativeFunctions.CheckGames();
            		game.setScreen(game.RELOJ);
            	}
            	else {
                	mNativeFunctions.Alerta("*** AVISO ***","Espere un momento o Conectese a Internet e inicie sesion en Google");
                	mNativeFunctions.reconnectClient();            		
            	}	
                return true;
            } 
        });
    	stage.addActor(imgMisPartidas);

    	//Aleatorio
		Image imgAleatorio = new Image(AleatorioBoton);
		// The random and friend buttons mirror each other around the centre. With AnchoBoton 108
		// and Margen 10, this one spans Ancho/2-388 to Ancho/2-64, and the friend one spans
		// Ancho/2+64 to Ancho/2+388.
		imgAleatorio.setBounds(Ancho/2-(AnchoBoton*3+Margen)-AnchoBoton/2, Alto/5, AnchoBoton*3, AltoBoton*2);
    	imgAleatorio.addListener(new InputListener() {        		
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
            	if (mNativeFunctions.isSignedIn()) {                	
            		mNativeFunctions.JugarRandomPlayer();
            		game.setScreen(game.RELOJ);
            	}
            	else {
                	mNativeFunctions.Alerta("*** AVISO ***","Espere un momento o Conectese a Internet e inicie sesion en Google");
                	mNativeFunctions.reconnectClient();            		
            	}    		
                return true;
            } 
        });    	
    	stage.addActor(imgAleatorio);
    	
    	//AMIGO
		Image imgAmigo = new Image(AmigoBoton);
		imgAmigo.setBounds(Ancho/2+(AnchoBoton+Margen)-AnchoBoton/2, Alto/5, AnchoBoton*3, AltoBoton*2);
    	imgAmigo.addListener(new InputListener() {        		
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {            
            	if (mNativeFunctions.isSignedIn()) {                	
            		mNativeFunctions.JugarSelectPlayer();
            		game.setScreen(game.RELOJ);
            	}
            	else {
                	mNativeFunctions.Alerta("*** AVISO ***","Espere un momento o Conectese a Internet e inicie sesion en Google");
                	mNativeFunctions.reconnectClient();            		
            	}    		
                return true;
            } 
        });    	    	 
    	stage.addActor(imgAmigo);
    	
    	
    	// Se crean las 3 skins de la animacion del reloj.
    	RelojAnimacion = new Animation(0.3f,
    			   							 new TextureRegion(AsaltoV1.manager.get("RELOJ.png", Texture.class), 260, 325),
    			   							 new TextureRegion(AsaltoV1.manager.get("RELOJ2.png", Texture.class), 260, 325),
    			   							 new TextureRegion(AsaltoV1.manager.get("RELOJ3.png", Texture.class), 260, 325));
    	
    	
    	 // Capturar el boton back del celular y menu
    	Gdx.app.getInput().setCatchBackKey(true);
    	// Back and menu presses are caught instead of being passed to the system.
    	Gdx.app.getInput().setCatchMenuKey(true);  
    	
        // Con esto, el InputProcessor sera el escenario.
        Gdx.input.setInputProcessor(stage);
    }
    
    
    public void render(float delta) {
    	
    	//dibujar imagenes con sus acciones asociadas.
        stage.act();
        // Stage.draw opens and closes game.SB itself, so the clock below can use its own begin/end
        // pair on the same batch.
        stage.draw();	
        
        //Dibujar el reloj animado mientras no se este logueado.
        if (!game.mNativeFunctions.isSignedIn()) {
    		// Acumula el tiempo transcurrido.
    		elapsedTime += Gdx.graphics.getDeltaTime();        	
        	// The looping frame is (int)(elapsedTime / 0.3) % 3. Because elapsedTime starts at 1,
        	// the first index is 3 % 3 = 0, and it advances every 0.3 seconds.
        	TextureRegion R = RelojAnimacion.getKeyFrame(elapsedTime, true);
        	game.SB.begin();		        		
        	// Drawn after the stage, the clock covers the buttons: at height 720 it is 405 by 324,
        	// centred, with its bottom at y 240.
        	game.SB.draw(R, (Ancho/2)-(((int)(AnchoBoton*1.25))*3)/2, Alto/3, ((int)(AnchoBoton*1.25))*3, AltoBoton*3);
        	game.SB.end(); 
        	mNativeFunctions.reconnectClient();
        }
       
    }

    
    /**
     * Nothing is released here or in dispose; each show call builds a new stage and new regions
     * that replace the fields.
     */
    public void hide() {
    }
	
    public void dispose() {
    }

}
