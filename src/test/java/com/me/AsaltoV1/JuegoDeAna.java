/*
 * Each test class that extends this opens its own window before its tests and closes it after
 * them; every test then starts in MAIN with no saved games and copias off.
 */
package com.me.AsaltoV1;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base de las pruebas que juegan como "ana", sin amigo: el juego arranca una vez por JVM y cada
 * prueba empieza en MAIN con la carpeta de partidas vacia.
 */
public abstract class JuegoDeAna {

	@BeforeClass
	public static void inicia() throws Exception {
		Juego.arranca("ana", null);
	}

	@AfterClass
	public static void termina() throws Exception {
		Juego.cierra();
	}

	@Before
	public void enMain() throws Exception {
		Juego.salaVacia();
	}
}
