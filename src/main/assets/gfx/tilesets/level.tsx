<?xml version="1.0" encoding="UTF-8"?>
<tileset name="level" tilewidth="160" tileheight="160">
 <image source="gfx/tilesets/level.png" width="256" height="256"/>
</tileset>
