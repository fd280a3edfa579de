/*
 * ana, with friend beto, opens the salon and taps the friend button; the game is created with
 * beto's seat already taken, so ana attacks and beto's newest game names him as rival.
 */
package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.Test;

import com.me.AsaltoV1.servicio.ServicioPartidas;

public class AmigoTest {

	@AfterClass
	public static void termina() throws Exception {
		cierra();
	}

	@Test
	public void amigoInvitaAlAmigoYEmpiezaComoAtacante() throws Exception {
		arranca("ana", "beto");
		toca(468, 294);
		toca(866, 252);
		espera(juego.GAMEPLAY);
		assertEquals("Atacante", partida.rol);
		assertEquals("beto", new ServicioPartidas().ultima("beto").rival);
	}
}
