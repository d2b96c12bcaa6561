#!/usr/bin/env python3
"""Writes the plain placeholder PNGs under src/main/res/drawable: one solid shape each with a word.

Run by hand from the project root (needs Debian's python3-pil and fonts-dejavu-core):
    /usr/bin/python3 scripts/placeholder-art.py   (Debian's python, where python3-pil lives)
Menu items and the search button are untinted: a coloured disc with the word in white (or black on
amber). The map page's action icons are tinted by UICircleButton (SRC_ATOP keeps only the alpha), so
their word is a transparent cut-out; the heart's off state is a faint disc with a solid word instead.
The settings rows' state images are a green square with "On" and a light grey one with "Off".
"""
import os
from PIL import Image, ImageDraw, ImageFont

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'drawable')
FONTS = '/usr/share/fonts/truetype/dejavu/'
SS = 4  # supersampling of the shape's edge


def font(name, size):
    return ImageFont.truetype(FONTS + name, size)


def shape_mask(size, kind):
    big = Image.new('L', (size * SS, size * SS), 0)
    d = ImageDraw.Draw(big)
    if kind == 'disc':
        d.ellipse((0, 0, size * SS - 1, size * SS - 1), fill=255)
    else:
        d.rounded_rectangle((0, 0, size * SS - 1, size * SS - 1), radius=8 * SS, fill=255)
    return big.resize((size, size), Image.LANCZOS)


def text_mask(size, word, fnt):
    m = Image.new('L', (size, size), 0)
    d = ImageDraw.Draw(m)
    x0, y0, x1, y1 = d.textbbox((0, 0), word, font=fnt)
    d.text(((size - (x1 - x0)) // 2 - x0, (size - (y1 - y0)) // 2 - y0), word, font=fnt, fill=255)
    return m


def save(img, name):
    img.quantize(colors=16, method=Image.Quantize.FASTOCTREE).save(os.path.join(OUT, name + '.png'), optimize=True)


def hex_rgb(h):
    return tuple(int(h[i:i + 2], 16) for i in (1, 3, 5))


def labelled(name, size, kind, colour, word, fnt, ink='#FFFFFF'):
    """A solid shape in colour with the word in ink."""
    img = Image.new('RGBA', (size, size), hex_rgb(colour) + (0,))
    img.putalpha(shape_mask(size, kind))
    img.paste(Image.new('RGBA', (size, size), hex_rgb(ink) + (255,)), (0, 0),
              Image.composite(text_mask(size, word, fnt), Image.new('L', (size, size), 0), shape_mask(size, kind)))
    save(img, name)


def cut_out(name, size, word, fnt, faint=False):
    """A white solid disc for the code's tint: the word is a hole, or solid on a faint disc."""
    disc, text = shape_mask(size, 'disc'), text_mask(size, word, fnt)
    if faint:
        alpha = Image.eval(disc, lambda v: v * 70 // 255)
        alpha.paste(255, (0, 0), text)
    else:
        alpha = Image.composite(Image.new('L', (size, size), 0), disc, text)
    img = Image.new('RGBA', (size, size), (255, 255, 255, 0))
    img.putalpha(alpha)
    save(img, name)


if __name__ == '__main__':
    menu = font('DejaVuSansCondensed-Bold.ttf', 9)
    labelled('btn_map', 48, 'disc', '#1565C0', 'Map', menu)
    labelled('btn_list', 48, 'disc', '#2E7D32', 'List', menu)
    labelled('btn_setting', 48, 'disc', '#6A1B9A', 'Settings', menu)
    labelled('btn_notice', 48, 'disc', '#C62828', 'Notice', menu)
    labelled('btn_upgrade', 48, 'disc', '#FFB300', 'Upgrade', menu, ink='#000000')
    labelled('btn_search', 48, 'disc', '#00838F', 'Search', menu)
    action = font('DejaVuSansCondensed-Bold.ttf', 9)
    cut_out('btn_close', 44, 'Close', action)
    cut_out('btn_full', 44, 'Full', action)
    cut_out('btn_switch', 44, 'Switch', action)
    fav = font('DejaVuSansCondensed-Bold.ttf', 8)
    cut_out('btn_heart_on', 44, 'Favourite', fav)
    cut_out('btn_heart_off', 44, 'Favourite', fav, faint=True)
    state = font('DejaVuSans-Bold.ttf', 14)
    labelled('setting_image_on', 48, 'square', '#2E7D32', 'On', state)
    labelled('setting_image_off', 48, 'square', '#BDBDBD', 'Off', state, ink='#212121')
