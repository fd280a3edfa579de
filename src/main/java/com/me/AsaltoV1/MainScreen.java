package com.me.AsaltoV1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MainScreen extends AbstractScreen  {
	private Stage stage;
	private TextureRegion tituloReg;
	private TextureRegion JugarBoton;
	private TextureRegion DesbloquearBoton;
	private TextureRegion SalirBoton;
	private TextureRegion SonidoBoton;
	
	private int Alto=0;
	private int Ancho=0;
	private int Margen=0;
	private int AnchoBoton=0;
	private int AltoBoton=0;
	String texto;

	public MainScreen(AsaltoV1 game) {
		super(game);
	}

	@Override
	public void show() { 
		
		//Iniciamos constantes de la pantalla
		Alto=(int)game.AltoPantalla;
		Ancho=(int)game.AnchoPantalla;
		// Margen is 1.5% of the screen height. Integer truncation applies, so Alto=720 gives
		// Margen=10.
		Margen=(int)(Alto*(0.015));
		// Buttons are 15% of the height tall and 1.5 times that wide. Alto=720 gives AltoBoton=108
		// and AnchoBoton=162.
		AnchoBoton=(int)((Alto*0.15)*1.5);
		AltoBoton=(int)(Alto*0.15);
		
		//Determinamos la imagen de fondo
		if(((game.AnchoPantalla/game.AltoPantalla)>= 1.60) && ((game.AnchoPantalla/game.AltoPantalla)<=1.78))
			{
			// Ratios from 1.60 (16:10) up to 1.78 (about 16:9) use the 1920x1080 background. Any
			// other ratio, such as 4:3, uses the 1400x1050 one.
			tituloReg = new TextureRegion(AsaltoV1.manager.get("INICIO.png", Texture.class), 1920, 1080);
			}
		else
			{
			tituloReg = new TextureRegion(AsaltoV1.manager.get("INICIO43.png", Texture.class), 1400, 1050);
			}
		
		//Cargamos los botones
		JugarBoton = new TextureRegion(AsaltoV1.manager.get("JUGARboton.png", Texture.class), 710, 475);
		DesbloquearBoton = new TextureRegion(AsaltoV1.manager.get("DESBLOQUEARboton.png", Texture.class), 710, 475);
		SalirBoton = new TextureRegion(AsaltoV1.manager.get("SALIRboton.png", Texture.class), 710, 475);
		SonidoBoton = new TextureRegion(AsaltoV1.manager.get("SONIDOboton.png", Texture.class), 64, 64);
		
		//Iniciamos el escenario
		stage = new Stage(Ancho,Alto,true,game.SB);
		
		Gdx.app.log("Asalto", "INICIADA");
		Gdx.app.log("Asalto", "Pantalla" + Alto+","+Ancho);
		
		//Iniciamos la imagen de fondo
		Image imgFondo = new Image(tituloReg);
		imgFondo.setFillParent(true);
		
		//Añadimos al escenario el actor de la imagen de fondo (Lo primero que se pone se queda atras)
		stage.addActor(imgFondo);
		
	
		//Sonido de inicio
		AsaltoV1.m_petardazo2.setVolume(1);
 
		AsaltoV1.m_petardazo2.play();
		
		//Iniciar Boton Jugar
		Image imgJugar = new Image(JugarBoton);
		// The three buttons are centred as a row with Margen between them. With Ancho=1280 and
		// AnchoBoton=162, Jugar starts at x=387, Desbloquear at 559 and Salir at 731.
		imgJugar.setBounds(Ancho/2-(AnchoBoton+Margen)-AnchoBoton/2,Alto/3,AnchoBoton,AltoBoton);
		imgJugar.addListener(new InputListener() 
		{
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button)
			{
				// The connection is started before switching to the SALON screen.
				game.mNativeFunctions.Conecta();
			    game.setScreen(game.SALON);
				// Returning true marks the touch as handled by this button.
				return true;
			}
		});
		
		//Añadir el actor del boton Jugar
		stage.addActor(imgJugar);
				
		//Iniciar Boton Desbloquear
		Image imgDesbloquear = new Image(DesbloquearBoton);
		imgDesbloquear.setBounds(Ancho/2-(AnchoBoton/2),Alto/3,AnchoBoton,AltoBoton);
		imgDesbloquear.addListener(new InputListener() 
		{
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button)
			{
				game.setScreen(game.UNLOCK);
				return true;
			}
		});
		
		//Añadir el actor del boton Desbloquear
		stage.addActor(imgDesbloquear);
				
		//Iniciar Boton Salir
		Image imgSalir = new Image(SalirBoton);
		imgSalir.setBounds(Ancho/2+(AnchoBoton+Margen)-AnchoBoton/2,Alto/3,AnchoBoton,AltoBoton);
		imgSalir.addListener(new InputListener() 
		{
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button)
			{
				//SALIR
				game.mNativeFunctions.Desconectar();
				// The client disconnects before the app exits.
				Gdx.app.exit();
				return true;
			}
		});
		
		//Añadir el actor del boton Salir
		stage.addActor(imgSalir);
		
		//Iniciar Boton Sonido
		Image imgSonido=new Image(SonidoBoton);
		// Square sound button, Margen from the left and top edges, since stage y grows upward.
		imgSonido.setBounds(Margen, Alto-AltoBoton-Margen, AltoBoton, AltoBoton);
		imgSonido.addListener(new InputListener() 
		{
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button)
			{
				
				// Toggles the background music between paused and playing.
				if(AsaltoV1.m_temaFondo.isPlaying())AsaltoV1.m_temaFondo.pause();
				else
					AsaltoV1.m_temaFondo.play();
				return true;
			}
		});
		
		//Añadir el actor del boton Sonido
		stage.addActor(imgSonido);
		
	    // Back and menu keys are caught so they do not close the app.
	    Gdx.app.getInput().setCatchBackKey(true);
		Gdx.app.getInput().setCatchMenuKey(true);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		//Pintamos el stage que previamente hemos poblado con actors
		stage.act();
		// act runs before draw so actor updates show in the same frame.
		stage.draw();
		
	}
	
	@Override
	public void hide() {
		Gdx.app.log("Asalto", "exit");
	}
	@Override
	public void dispose() {
		
	}

	

}
