package com.me.AsaltoV1;

import static com.me.AsaltoV1.Juego.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class MisPartidasTest extends JuegoDeAna {

	@Test
	public void sinPartidaYSinAmigoVuelveAlSalon() throws Exception {
		toca(468, 294);
		toca(640, 529);
		assertSame(juego.RELOJ, juego.getScreen());
		espera(juego.SALON);
		toca(866, 252);
		espera(juego.SALON);
		assertSame("", main.getProtocolo());
	}

	@Test
	public void enTurnoDelRivalEsperaEnRelojTableroYLuegoEnElPropioJuega() throws Exception {
		Main rival = new Main("beto", "ana");
		rival.JugarSelectPlayer();
		toca(468, 294);
		toca(640, 529);
		espera(juego.RELOJ_TAB);
		Thread.sleep(2500);
		assertSame(juego.RELOJ_TAB, juego.getScreen());
		rival.onDoneClicked(tablero("Atacante", false));
		espera(juego.GAMEPLAY);
		assertEquals("Defensor", partida.rol);
		assertTrue(partida.miTurno);

		toca(91, 656);
		toca(468, 294);
		toca(640, 529);
		espera(juego.GAMEPLAY);
		assertEquals(1, partida.turno);
	}
}
